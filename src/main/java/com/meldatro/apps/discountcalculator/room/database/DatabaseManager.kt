/*
 * Defines the app's Room database file, calculator.db, which holds ItemsInfo and
 * CalculationHistory, and hands out DAOs through one lazily built shared instance. Callers reach
 * the database through getInstance, and the first call with a non-null context builds it and
 * registers CreateCallback. When Room creates the file for the first time, the callback fills it
 * with 21 default percentage rows on a background coroutine. That coroutine reaches the database
 * again through getInstance.
 */
package com.meldatro.apps.discountcalculator.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.ItemDao
import dao.NotificationDao
import dao.CalculationHistoryDao
import entity.CalculationHistory
import entity.DateConverter
import entity.ItemsInfo
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ItemsInfo and CalculationHistory are the entities. Any schema change needs a version bump.
 */
@Database(entities = [ItemsInfo::class, CalculationHistory::class], version = 2, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class DatabaseManager : RoomDatabase() {
    abstract fun percentageDao(): ItemDao
    abstract fun calculationHistoryDao(): CalculationHistoryDao
    abstract fun notificationDao(): NotificationDao

    companion object {
        private var instance: DatabaseManager? = null

        //=============================================================================================
        // ROOM DATABASE CALLBACK - PREFILL DATABASE WITH DEFAULT VALUES
        //=============================================================================================
        class CreateCallback(val context: Context) : Callback() {
            /**
             * Room calls this only when the database file is first created, not on later opens, so
             * the defaults go in once per fresh database.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                prefillPercentages(context.applicationContext)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }

        }

        //=============================================================================================
        // INSERT DEFAULT PERCENTAGES
        //=============================================================================================


        fun createDefaultPercentages(context: Context): List<ItemsInfo> {

            // Gives 21 rows: 1.0, then 5.0 to 100.0 in steps of 5.
            var percentages = arrayListOf<Double>(1.0, 5.0, 10.0, 15.0, 20.0, 25.0, 30.0, 35.0, 40.0, 45.0, 50.0, 55.0, 60.0, 65.0, 70.0, 75.0, 80.0, 85.0, 90.0, 95.0, 100.0)

            var percentagesInfo: ArrayList<ItemsInfo> = ArrayList()

            // One ItemsInfo per value, in list order. Only percent is set.
            for (i in 0..percentages.lastIndex) {
                var percentageInfo: ItemsInfo = ItemsInfo()
                percentageInfo.percent = percentages[i]

                percentagesInfo.add(percentageInfo)
            }
            return percentagesInfo
        }

        fun prefillPercentages(context: Context) {
            val percentageInfoList = createDefaultPercentages(context)

            // The insert runs on the IO dispatcher, not on the caller's thread. By the time
            // onCreate fires, instance has already been assigned, so getInstance returns it rather
            // than building a second database.
            CoroutineScope(Dispatchers.IO).launch {
                // id is whatever insertItems returns, or null when getInstance returns null.
                val id = getInstance(context)?.let {
                    it.percentageDao()?.insertItems(percentageInfoList)
                }
                AppLogger.log("id : $id")
            }
        }

//=============================================================================================
// DATABASE INSTANCE CREATION
//=============================================================================================
        fun getInstance(context: Context?): DatabaseManager? {
            if (instance == null) {
                // The second check inside the lock means two threads that both saw null still
                // build only one database. A null context leaves instance null, and the method
                // returns null.
                synchronized(DatabaseManager::class) {
                    instance = instance ?: context?.let {
                        Room.databaseBuilder(it.applicationContext, DatabaseManager::class.java, "calculator.db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .addCallback(CreateCallback(context))
                            .build()
                    }
                }
            }
            return instance
        }
    }
}
