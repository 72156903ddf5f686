package co.ralvafen.stark.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide Image Library config file is a specification class of {@link GlideModule}
 *
 * @see GlideModule
 * @see Glide
 */
public class MyGlideModule implements GlideModule {

  /**
   * Caps Glide's disk cache at 20 MB (1024 * 1024 * 20 bytes) in app-internal storage and its
   * in-memory cache at 5 MB.
   */
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    //specify an InternalCacheDiskCacheFactory
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 20)); // InternalStorage
    //determining the memory cache size
    builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 5)); //5 MB
  }

  /**
   * No custom components are registered, so Glide keeps its default loaders.
   */
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

  }
}
