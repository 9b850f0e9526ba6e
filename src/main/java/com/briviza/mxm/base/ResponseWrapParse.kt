/*
 * An RxHttp parser for paged results. Its first generic argument becomes the ListBean element type
 * that CommonParse.dealWithResponseWrap decrypts and parses.
 */
package com.briviza.mxm.base

import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

open class ResponseWrapParse<T> : TypeParser<ListBean<T>> {

    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(ParseException::class)
    override fun onParse(response: Response): ListBean<T> {
        val type = types[0]
        return CommonParse.dealWithResponseWrap(response, type)
    }

}
