/*
 * Turns the server envelope (state, message, encrypted content) into typed results for the RxHttp
 * parsers. Each method that takes an OkHttp Response first converts its body to BaseResponse, and
 * any failure there becomes a ParseException with code "500". A state of 200 means success: the
 * content is AES-decrypted through AESCipher and parsed with Gson into the requested type. Blank
 * content, or content that decrypts to "null", yields the message, an empty list or a default
 * ListBean instead. Other states throw ParseException with the state and message, and some paths
 * first post LoadNetFailEvent to EventBus.
 */
package com.briviza.mxm.base

import com.orhanobut.logger.Logger
import com.briviza.mxm.eventbus.LoadNetFailEvent
import com.briviza.mxm.network.AESCipher
import java.lang.reflect.Type
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.convertTo
import rxhttp.wrapper.utils.GsonUtil

object CommonParse {

    /**
     * Works on an already converted BaseResponse and never throws for server outcomes. It returns
     * null when decryption fails or the state is not 200. Because T is reified, msg as? T also
     * gives null when T cannot hold a String.
     */
    inline fun <reified T> dealWithResponse(data: BaseResponse, mType: Type): T? {
        // A missing state counts as 0, so it takes the failure branch.
        val state = data.state ?: 0
        val msg: String = data.message ?: ""
        val content: String = data.content ?: ""
        if (200 == state) {
            if (content.isBlank()) {
                return msg as? T
            }
            val decrypted = try {
                AESCipher.aesDecryptString(content) ?: ""
            } catch (e: Exception) {
                return null
            }
            return if (decrypted.isBlank() || decrypted == "null") {
                msg as? T
            } else {
                GsonUtil.fromJson(decrypted, mType)
            }
        } else {
            // Posts the event for every non-200 state, unlike the Response overloads, which post
            // only for state 0.
            EventBus.getDefault().post(LoadNetFailEvent(state))
            return null
        }
    }


    /**
     * Used by ResponseParser. When mType is String it returns the message and ignores the content.
     * The unchecked msg as T cast is erased at runtime, so a type mismatch only shows up at the
     * caller.
     */
    @Throws(ParseException::class)
    fun <T> dealWithResponse(response: Response, mType: Type): T? {
        val data: BaseResponse = try {
            // The body is read as BaseResponse with a String type argument. An I/O or JSON error
            // is replaced by code "500".
            response.convertTo(BaseResponse::class.java, String::class.java)
        } catch (e: Exception) {
            throw ParseException("500", "服务器无法连接", response)
        }
        val state = data.state ?: 0
        val msg: String = data.message ?: ""
        val content: String = data.content ?: ""
        return when {
            200 == state -> {
                if(mType == String::class.java){
                    msg as T
                }else{
                    when {
                        content.isBlank() -> {
                            msg as T
                        }
                        else -> {
                            val decrypted = try {
                                AESCipher.aesDecryptString(content) ?: ""
                            } catch (e: Exception) {
                                // A decryption error is reported with the server's own state and
                                // message, not "500".
                                throw ParseException(state.toString(), msg, response)
                            }
                            Logger.i("content------>$decrypted")
                            if(decrypted.isBlank() || decrypted == "null"){
                                if (mType == String::class.java) {
                                    msg as T
                                } else {
                                    // For non-String types, missing data after decryption becomes
                                    // an error with code "300" rather than a null result.
                                    throw ParseException("300", msg, response)
                                }
                            }else{
                                // Any Gson failure here propagates as is and is not wrapped in
                                // ParseException.
                                GsonUtil.fromJson(decrypted, mType)
                            }
                        }
                    }
                }
            }else -> {
            Logger.i("error-----state->$state----msg--->$msg")
                // Only state 0, which also covers a missing state, posts LoadNetFailEvent. For
                // example, state 401 throws without posting.
                if(state == 0){
                    EventBus.getDefault().post(LoadNetFailEvent(state))
                }
                throw ParseException(state.toString(), msg, response)
            }
        }
    }


    /**
     * Used by ResponseListParser. Blank content, or content that decrypts to "null", returns an
     * empty ArrayList instead of throwing.
     */
    @Throws(ParseException::class)
    fun <T> dealWithResponseList(response: Response, mType: Type): List<T> {
        val data: BaseResponse = try {
            response.convertTo(BaseResponse::class.java, String::class.java)
        } catch (e: Exception) {
            throw ParseException("500", "服务器无法连接", response)
        }
        val state = data.state ?: 0
        val msg: String = data.message ?: ""
        val content: String = data.content ?: ""
        return when {
            200 == state -> {
                when {
                    content.isBlank() ->arrayListOf<T>()
                    else -> {
                        val decrypted = try {
                            AESCipher.aesDecryptString(content) ?: ""
                        } catch (e: Exception) {
                            throw ParseException(state.toString(), msg, response)
                        }
                        Logger.i("content------>$decrypted")
                        if(decrypted.isBlank() || decrypted == "null"){
                            arrayListOf<T>()
                        }else{
                            // Wrapping mType in List builds the full generic type, so Gson parses
                            // each element as mType.
                            GsonUtil.fromJson(decrypted, ParameterizedTypeImpl(List::class.java, mType))
                        }
                    }
                }
            }else -> {
            if(state == 0){
                EventBus.getDefault().post(LoadNetFailEvent(state))
            }
            throw ParseException(state.toString(), msg, response)
            }
        }
    }


    /**
     * Used by ResponseWrapParse. Empty data returns ListBean(), which has page fields 0, firstPage
     * true, lastPage false and a null list.
     */
    @Throws(ParseException::class)
    fun <T> dealWithResponseWrap(response: Response, mType: Type): ListBean<T> {
        val data: BaseResponse = try {
            response.convertTo(BaseResponse::class.java, String::class.java)
        } catch (e: Exception) {
            throw ParseException("500", "服务器无法连接", response)
        }
        val state = data.state ?: 0
        val msg: String = data.message ?: ""
        val content: String = data.content ?: ""
        return when {
            200 == state -> {
                when {
                    content.isBlank() -> ListBean()
                    else -> {
                        val decrypted = try {
                            AESCipher.aesDecryptString(content) ?: ""
                        } catch (e: Exception) {
                            throw ParseException(state.toString(), msg, response)
                        }
                        Logger.i("content------>$decrypted")
                        if(decrypted.isBlank() || decrypted == "null"){
                            ListBean<T>()
                        }else{
                            // The ListBean<mType> type lets Gson type the nested list elements.
                            GsonUtil.fromJson(decrypted, ParameterizedTypeImpl(ListBean::class.java, mType))
                        }
                    }
                }
            }else -> {
            if(state == 0){
                EventBus.getDefault().post(LoadNetFailEvent(state))
            }
            throw ParseException(state.toString(), msg, response)
            }
        }
    }


    /**
     * Used by ResponseStringParser. Every non-200 state posts LoadNetFailEvent with the message
     * and then throws. On success, blank content returns the message, while content that decrypts
     * to blank or "null" returns an empty string.
     */
    @Throws(ParseException::class)
    fun dealWithStringResponse(response: Response): String {
        val data: BaseResponse = try {
            response.convertTo(BaseResponse::class.java, String::class.java)
        } catch (e: Exception) {
            throw ParseException("500", "服务器无法连接", response)
        }
        val state = data.state ?: 0
        val msg: String = data.message ?: ""
        val content: String = data.content ?: ""
        Logger.i("dealWithStringResponse-----code-->$state------msg--->$msg")
        if (200 != state) {
            Logger.i("onError------>$msg")
            EventBus.getDefault().post(LoadNetFailEvent(state,msg))
            throw ParseException(state.toString(), msg, response)
        } else {
            return when {
                content.isBlank() -> msg
                else -> {
                    val decrypted = try {
                        AESCipher.aesDecryptString(content) ?: ""
                    }catch (e: Exception){
                        Logger.i("onError------>${e.message}")
                        throw ParseException(state.toString(), msg, response)
                    }
                    Logger.i("content------>$decrypted")
                    if (decrypted.isBlank() || decrypted == "null") {
                        ""
                    } else {
                        // Gson reads the decrypted text as a JSON string, so a quoted value such
                        // as "\"abc\"" becomes abc.
                        GsonUtil.fromJson(decrypted, String::class.java)
                    }
                }
            }
        }
    }

}
