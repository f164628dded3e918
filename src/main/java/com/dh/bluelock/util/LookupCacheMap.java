package com.dh.bluelock.util;

import java.util.HashMap;

final class LookupCacheMap<K, V> extends HashMap<K, V> {
}
