package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A saved calculation: the CalculationData as JSON and when it was saved.
 */
@Entity
class CalculationHistory {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var json: String? = null

    var date: Date? = null
}
