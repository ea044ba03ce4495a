package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A named percentage shown as a tag on the calculator. Rows with a higher order come first.
 */
@Entity
class ItemsInfo : Cloneable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var name: String = ""

    var percent: Double = 0.0

    var order: Int = 0

    public override fun clone(): ItemsInfo {
        return super.clone() as ItemsInfo
    }

    override fun toString(): String {
        return "ItemsInfo(id=$id, name=$name, percent=$percent, order=$order)"
    }
}
