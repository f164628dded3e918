// Stand-in for Flutter's MethodChannel (io.flutter.plugin.common, served only by Flutter's own
// repository): the native side's calls to the Dart side. What is sent lands in `sent`, in order, as
// the Dart side would receive it.
package io.flutter.plugin.common;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MethodChannel {

    private final String name;
    public final List<Map.Entry<String, Object>> sent = new CopyOnWriteArrayList<>();

    public MethodChannel(String name) {
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        sent.add(new AbstractMap.SimpleEntry<>(method, arguments));
    }

    @Override
    public String toString() {
        return name + sent;
    }
}
