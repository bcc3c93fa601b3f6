package com.zennedor.foodworkshopuser.http

import android.content.Context
import com.zennedor.library.http.HttpResult
import com.zennedor.library.http.RxHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

object HttpRequest {

    /**
     * Nothing is returned, so only the observer's onSubscribe receives the Disposable. The
     * observer may take a supertype of the call's data (e.g. X? for X, List for MutableList): it
     * only reads what the call produces.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R, T : R> send(context: Context, observable: Observable<HttpResult<T>>, observer: Observer<HttpResult<R>>){
        (observable as Observable<HttpResult<R>>).compose(RxHelper.observableIO2Main(context))
            .subscribe(observer)
    }
}
