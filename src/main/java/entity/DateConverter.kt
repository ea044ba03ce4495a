package entity

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its epoch milliseconds.
 */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
