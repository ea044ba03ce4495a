/*
 * Room DAO interface that declares no queries or operations.
 */
package dao

import androidx.room.Dao

@Dao
interface NotificationDao
