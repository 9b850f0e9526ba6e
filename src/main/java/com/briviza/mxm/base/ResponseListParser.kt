/*
 * An RxHttp parser that produces List<T>. It passes its first captured generic argument as the
 * element type to CommonParse.dealWithResponseList, which decrypts the content and parses it.
 */
package com.briviza.mxm.base

import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

open class ResponseListParser<T> : TypeParser<List<T>> {
    /**
     * 构造函数一, 自动获取泛型class
     */
    protected constructor() : super()

    /**
     * 构造函数二，建议通过构造函数传递泛型，可以不用定义上面的构造函数
     */
    constructor(type: Type) : super(type)

    @Throws(ParseException::class)
    override fun onParse(response: Response): List<T> {
        val type = types[0]
        return CommonParse.dealWithResponseList(response, type)
    }

}
