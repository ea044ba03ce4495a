package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entity.ItemsInfo

@Dao
interface ItemDao {
    /**
     * Highest order first; rows with the same order keep the order they were added in.
     */
    @Query("SELECT * FROM ItemsInfo ORDER BY `order` DESC, id ASC")
    fun getAll(): List<ItemsInfo>

    @Insert
    fun insertItems(items: List<ItemsInfo>): List<Long>

    @Insert
    fun insertItem(item: ItemsInfo): Long

    @Update
    fun updateItems(items: List<ItemsInfo>)

    @Query("DELETE FROM ItemsInfo")
    fun deleteAll()
}
