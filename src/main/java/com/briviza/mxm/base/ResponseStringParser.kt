/*
 * An RxHttp parser that sends every response to CommonParse.dealWithStringResponse and returns the
 * decrypted text or the server message.
 */
package com.briviza.mxm.base

import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

open class ResponseStringParser : TypeParser<String>() {

    @Throws(ParseException::class)
    override fun onParse(response: Response): String {
       return CommonParse.dealWithStringResponse(response)
    }

}
