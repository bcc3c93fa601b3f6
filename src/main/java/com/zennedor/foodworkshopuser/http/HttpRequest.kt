package com.zennedor.foodworkshopuser.http

import android.content.Context
import com.zennedor.library.http.RxHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

object HttpRequest {

    /**
     * Nothing is returned, so only the observer's onSubscribe receives the Disposable.
     */
    fun <T> send(context: Context, observable: Observable<T>, observer: Observer<T>){
        observable.compose(RxHelper.observableIO2Main(context))
            .subscribe(observer)
    }
}
