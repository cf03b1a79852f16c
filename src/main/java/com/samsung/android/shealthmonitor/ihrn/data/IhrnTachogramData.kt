/*
 * Mutable holder for the tachogram byte arrays and hrLength; IhrnRawData.toJson Base64-encodes the
 * arrays.
 */
package com.samsung.android.shealthmonitor.ihrn.data

class IhrnTachogramData {
    var hrArray: ByteArray? = null
    var ppgArray: ByteArray? = null
    var hrIndices: ByteArray? = null
    var hrLength = 0
}
