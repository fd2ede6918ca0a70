/* Stand-in for Fresco's Fresco class: its static state. */
package com.facebook.drawee.backends.pipeline;

public class Fresco {
    public static final String TAG = "Fresco";
    public static boolean sIsInitialized;
    public static PipelineDraweeControllerBuilderSupplier sDraweeControllerBuilderSupplier;
}
