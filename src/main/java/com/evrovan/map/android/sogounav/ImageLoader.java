/*
 * Fluent builder that fetches a bitmap by URL through Picasso on an RxJava io thread and shows it
 * on the main thread. Callers set the URL and the optional placeholder and fallback drawables,
 * then call loadInto; an empty URL makes loadInto do nothing. The placeholder appears at
 * subscription and is started if it is an AnimationDrawable. A load error is replaced by the
 * fallback's bitmap.
 */
package com.evrovan.map.android.sogounav;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import com.evrovan.map.android.maps.util.MapUtils;

import java.lang.ref.WeakReference;

/**
 * 图片加载器
 *
 * 子线程请求网络，回调主线程更新UI
 */
public class ImageLoader {

    /**
     * The view from the latest loadInto call, held weakly so a pending load does not keep a
     * discarded view alive.
     */
    private WeakReference<ImageView> targetView;
    private Drawable placeholderDrawable;
    private Drawable fallbackDrawable;

    private String url;

    public static ImageLoader create() {
        return new ImageLoader();
    }

    public ImageLoader setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader setFallbackResource(int resId) {
        // Resource ids are resolved through MapUtils' skin lookup when they are set, not when
        // loading.
        fallbackDrawable = MapUtils.getSkinDrawable(resId);
        return this;
    }

    public ImageLoader setFallbackDrawable(Drawable drawable) {
        fallbackDrawable = drawable;
        return this;
    }

    public ImageLoader setPlaceholderResource(int resourceId) {
        placeholderDrawable = MapUtils.getSkinDrawable(resourceId);
        return this;
    }


    public void loadInto(ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each call captures its own weak reference, and the bitmap of this load is delivered to
        // that view.
        final WeakReference<ImageView> viewRef = new WeakReference<ImageView>(imageView);
        targetView = viewRef;
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {

            	// The blocking Picasso get runs on the io scheduler chosen by subscribeOn.
            	Bitmap bitmap = Picasso.get().load(url).get();
                e.onNext(bitmap);
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Bitmap>>() {
			
			public ObservableSource<? extends Bitmap> fallbackBitmap(Throwable error) {
				// The fallback must be a BitmapDrawable for its bitmap to be taken here.
				return Observable.just(((BitmapDrawable)fallbackDrawable).getBitmap());
			}

			@Override
			public ObservableSource<? extends Bitmap> apply(Throwable t) throws Exception {
				return fallbackBitmap(t);
			}
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

                // onSubscribe runs on the thread that calls loadInto; the placeholder is shown
                // only if one is set and the view is still reachable.
                if (placeholderDrawable == null) {
                    return;
                }
                final ImageView imageView = targetView.get();
                if (imageView == null) {
                    return;
                }
                imageView.setImageDrawable(placeholderDrawable);
                if (placeholderDrawable instanceof AnimationDrawable) {
                    // animation
                    ((AnimationDrawable) placeholderDrawable).start();
                }
            }

            public void showBitmap(Bitmap bitmap) {
            	 final ImageView imageView = viewRef.get();
                // If the view was collected before the bitmap arrives, the result is dropped.
                if (imageView == null) {
                    return;
                 }
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onNext(Bitmap t) {
                showBitmap(t);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
