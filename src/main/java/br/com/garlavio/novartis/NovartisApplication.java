/*
 * Application subclass that configures the Universal Image Loader singleton once per process, in
 * onCreate, before any activity can ask it to load images.
 */
package br.com.garlavio.novartis;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.androidannotations.annotations.EApplication;

/**
 * Classe inicial da aplicação para customização do atributo 'Application'
 */
@EApplication
public class NovartisApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();

        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoader.getInstance().init(initUILConfig(getApplicationContext()));
    }

    private ImageLoaderConfiguration initUILConfig(Context applicationContext) {

        // Defaults for every display call: the target view is cleared before loading, bitmaps are
        // decoded with an integer sample size, and neither disc nor memory caching is used, so
        // each display decodes the image again.
        final DisplayImageOptions IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisc(false)
                .cacheInMemory(false)
                .build();

        // Up to five loader threads share the work. The application context is passed, so the
        // configuration holds no activity.
        return new ImageLoaderConfiguration.Builder(applicationContext)
                .threadPoolSize(5)
                .defaultDisplayImageOptions(IMAGE_OPTIONS)
                .build();
    }

    @Override
    public void onTerminate() {
        // Only delegates to the platform; nothing is released here.
        super.onTerminate();
    }


}
