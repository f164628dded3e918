// Host stand-in for the device's Retrofit platform: on a device (java.vm.name "Dalvik") Retrofit
// calls its callbacks back on the main thread; under Robolectric's JVM it would call them on
// OkHttp's threads, where the screens' callbacks cannot touch their views. This has Retrofit pick
// its Android platform, as on the device, once per sandbox.
package stub;

public class DalvikRetrofit {

    public static void use() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, DalvikRetrofit.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
