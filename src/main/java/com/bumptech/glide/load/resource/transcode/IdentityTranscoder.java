package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceTranscoder} that simply returns the given {@link Resource}.
 *
 * @param <Z> The type of the resource to transcode.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z,Z> {
  /**
   * One shared instance serves every type argument, since the transcoder holds no state and never
   * touches the resource.
   */
  private static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> getInstance() {
    // The unchecked cast is sound because transcode returns its argument unchanged for any Z.
    return (ResourceTranscoder<Z, Z>) instance;
  }

  @Override
  public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
    return toTranscode;
  }
}
