/*
 * Describes one purchasable product, with its identifiers, texts and a one-time offer map, for
 * Jackson JSON mapping and for passing through a Parcel. Null fields are left out of JSON output,
 * and unknown JSON keys are ignored. The Parcel constructor reads exactly what writeToParcel
 * writes, five strings and then one map, in the same order.
 */
package com.meldatro.apps.discountcalculator.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class ProductDetailsData() : Parcelable {

    @JsonProperty("name")
    var name: String? = ""

    @JsonProperty("productId")
    var productId: String? = ""

    @JsonProperty("productType")
    var productType: String? = ""

    @JsonProperty("title")
    var title: String? = ""

    @JsonProperty("description")
    var description: String? = ""

    @JsonProperty("oneTimePurchaseOfferDetails")
    var oneTimePurchaseOfferDetails:HashMap<String, Any> = hashMapOf()

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        productId = parcel.readString()
        productType = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        oneTimePurchaseOfferDetails = parcel.readHashMap(Any::class.java.classLoader) as HashMap<String, Any>
    }

    override fun toString(): String {
        return "ProductDetailsData(name=$name, productId=$productId, productType=$productType, title=$title, description=$description, oneTimePurchaseOfferDetails=$oneTimePurchaseOfferDetails)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(name)
        parcel.writeString(productId)
        parcel.writeString(productType)
        parcel.writeString(title)
        parcel.writeString(description)
        // writeMap tags each key and value with its type, so readHashMap in the Parcel constructor
        // can rebuild the map.
        parcel.writeMap(oneTimePurchaseOfferDetails as Map<Any?, Any?>)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailsData> {
        override fun createFromParcel(parcel: Parcel): ProductDetailsData {
            return ProductDetailsData(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
