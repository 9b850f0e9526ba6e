// Stand-in for RxHttp (rxhttp.RxHttp), not served by any registry: the terminal that Kotlin calls
// with a reified type and no argument, which a Java class cannot declare.
package rxhttp

import com.briviza.mxm.base.ResponseParser
import rxhttp.wrapper.parse.Parser

abstract class BaseRxHttp {

    abstract fun <T> toObservable(parser: Parser<T>): ObservableCall<T>

    inline fun <reified T> toObservableResponse(): ObservableCall<T> =
        toObservable(ResponseParser<T>(T::class.java))
}
