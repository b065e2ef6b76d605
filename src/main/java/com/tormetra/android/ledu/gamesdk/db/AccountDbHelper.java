package com.tormetra.android.ledu.gamesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The accounts that logged in on this device, one row each in account_list, as
 * LeduCommplatform.addAccountLogin writes them.
 */
public class AccountDbHelper extends SQLiteOpenHelper {

    public AccountDbHelper(Context context) {
        super(context, "ledu_accounts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table account_list (uuid text primary key, userName text, expireTime text,"
                + " hasMobile integer, hasRealInfo integer, realName text, idCard text, mobile text,"
                + " platformUserName text, ssid text, showName text, showNameType text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
