package com.melmebex.garden.interestgarden.database.greenDao.db;

import android.content.Context;

/**
 * Open helper of the app database: creates the tables of every DAO on first open and rebuilds
 * them when GardenDaoMaster.SCHEMA_VERSION changes.
 */
public class GardenOpenHelper extends GardenDaoMaster.UpgradeOpenHelper {

    public GardenOpenHelper(Context context, String name) {
        super(context, name);
    }
}
