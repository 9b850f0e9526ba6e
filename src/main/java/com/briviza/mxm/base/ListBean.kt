/*
 * Holds one page of results and its paging fields, filled by Gson from decrypted content.
 */
package com.briviza.mxm.base

data class ListBean<T>(
    var totalRow: Int?,
    var pageNumber: Int?,
    var lastPage: Boolean?,
    var firstPage: Boolean?,
    var totalPage: Int?,
    var pageSize: Int?,
    var list: List<T>?
){
    constructor():this(0,0,false,true,0,0, null)
}
