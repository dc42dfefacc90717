package u1ea7.u1c63.u16c8

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Retrofit's scalars converter (String and primitive bodies) under another name. */
class u18d7 : Converter.Factory() {
    private val scalars = ScalarsConverterFactory.create()

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? =
        scalars.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        scalars.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
