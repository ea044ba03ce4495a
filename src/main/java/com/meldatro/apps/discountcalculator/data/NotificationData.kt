/*
 * Holds one notification's title, message, sender, priority, photo URL, timestamp and channel.
 * Jackson maps it to and from JSON, Android passes it between components as a Parcelable, and
 * clone copies it. Jackson leaves null fields out when writing and skips unknown keys when
 * reading, so a JSON object without a key leaves that field at its default. The Parcel constructor
 * and writeToParcel must handle the fields in the same order and with the same types, because a
 * Parcel carries no field names.
 */
package com.meldatro.apps.discountcalculator.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class NotificationData() : Cloneable, Parcelable, Serializable
{
    @JsonProperty("title")
    var title: String? = ""

    @JsonProperty("message")
    var message: String? = ""

    var from: String? = ""

    @JsonProperty("priority")
    var priority: Int = 0

    @JsonProperty("photoUrl")
    var photoUrl: String? = ""

    @JsonProperty("timeStamp")
    var timeStamp: Long = 0L

    @JsonProperty("channelId")
    var channelId: String? = "GENERAL_NOTIFICATION"

    override fun toString(): String {
        return "NotificationModel{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", from='" + from + '\'' +
                ", priority=" + priority +
                ", photoUrl='" + photoUrl + '\'' +
                ", timeStamp=" + timeStamp +
                ", channelId='" + channelId + '\'' +
                '}'
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        message = parcel.readString()
        from = parcel.readString()
        priority = parcel.readInt()
        photoUrl = parcel.readString()
        timeStamp = parcel.readLong()
        channelId = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(from);
        dest.writeInt(priority);
        dest.writeString(photoUrl);
        dest.writeLong(timeStamp)
        dest.writeString(channelId);
    }

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): NotificationData {
        // super.clone already gives a field-by-field copy, and the assignments below copy the same
        // values again, so the clone and this object refer to the same String instances.
        val notificationModel = super.clone() as NotificationData

        notificationModel.title = this.title
        notificationModel.message = this.message
        notificationModel.from = this.from
        notificationModel.priority = this.priority
        notificationModel.photoUrl = this.photoUrl
        notificationModel.timeStamp = this.timeStamp
        notificationModel.channelId = this.channelId

        return notificationModel
    }

    override fun describeContents(): Int {
        return 0
    }

}
