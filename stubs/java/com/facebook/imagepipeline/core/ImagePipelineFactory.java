/* Stand-in for Fresco's ImagePipelineFactory: keeps the config. */
package com.facebook.imagepipeline.core;

public class ImagePipelineFactory {
    public static ImagePipelineConfig config;

    public static synchronized void initialize(ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
    }
}
