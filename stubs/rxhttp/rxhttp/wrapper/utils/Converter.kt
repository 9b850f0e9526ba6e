// Stand-in for RxHttp's convertTo (rxhttp.wrapper.utils), not served by any registry: only the members this app calls.
@file:JvmName("Converter")

package rxhttp.wrapper.utils

import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.entity.ParameterizedTypeImpl

/**
 * The body parsed with Gson as rawType<types>; types are ignored when rawType takes no type
 * argument.
 */
fun <R> Response.convertTo(rawType: Type, vararg types: Type): R {
    val type = if (types.isEmpty() || (rawType is Class<*> && rawType.typeParameters.isEmpty())) {
        rawType
    } else {
        ParameterizedTypeImpl(rawType, *types)
    }
    return GsonUtil.fromJson(body!!.string(), type)
}
