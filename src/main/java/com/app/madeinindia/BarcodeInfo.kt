/*
 * Gson-mapped entry for one barcode prefix range, with its country name and flag code.
 */
package com.app.madeinindia

import com.google.gson.annotations.SerializedName

data class  BarcodeInfo (
    @SerializedName("range") var range : String,
    @SerializedName("country") var country: String?,
    @SerializedName("flag") var flag: String?
)
