package com.dh.bluelock.util;

import java.util.HashMap;

final class RegistryMap<K, V> extends HashMap<K, V> {
}
