/*
 * Room DAO whose only operation deletes the CalculationHistory row with the given primary key.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import entity.CalculationHistory

@Dao
interface CalculationHistoryDao {
    @Delete
    fun delete(history: CalculationHistory)
}
