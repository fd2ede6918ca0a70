/* Stand-in for Fresco's imagepipeline.core.ImagePipelineFactory (obfuscated d.g.j.e.l_2): keeps the config. */
package d.g.j.e;

public class l_2 {
    public static ImagePipelineConfig config;

    /** initialize(config) */
    public static synchronized void i(ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
    }
}
