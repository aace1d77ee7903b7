// Stand-in for the Cloud Firestore backend: an in-memory document database for the FirebaseFirestore stand-in.
// It starts from the classpath resource /firestore-seed.json ("Collection/docId" -> fields; integral numbers
// -> Long, other numbers -> Double, objects -> HashMap, arrays -> ArrayList) and starts over for each new
// Application (under Robolectric: each test). Values are kept and returned typed as the real SDK returns
// them: integers as Long, decimals as Double, maps as HashMap, arrays as ArrayList, dates as Timestamp.
package com.google.firebase.firestore;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

public final class MemoryStore {
    private static final Object LOCK = new Object();
    private static final TreeMap<ResourcePath, HashMap<String, Object>> documents = new TreeMap<>();
    private static boolean loaded;
    private static Application loadedFor;

    /** Starts over from the seed when the running Application changed (a new test). Call under LOCK. */
    private static void ensureCurrent() {
        Application app = FirebaseApp.currentApplication();
        if (!loaded || (app != null && app != loadedFor)) {
            loadedFor = app;
            loadSeed();
        }
    }

    // ---- test hooks ----

    /** Puts (replaces) the document at path "Collection/docId" with the given fields. */
    public static void putDocument(String path, Map<String, Object> fields) {
        synchronized (LOCK) {
            ensureCurrent();
            documents.put(new DocumentKey(ResourcePath.fromString(path)).path, (HashMap<String, Object>) toStored(fields, null));
        }
    }

    /** The fields of the document at path (a copy), or null when there is none. */
    public static Map<String, Object> getDocument(String path) {
        synchronized (LOCK) {
            ensureCurrent();
            HashMap<String, Object> doc = documents.get(new DocumentKey(ResourcePath.fromString(path)).path);
            return doc == null ? null : copyMap(doc);
        }
    }

    // ---- operations used by the references ----

    static DocumentSnapshot read(DocumentKey key) {
        synchronized (LOCK) {
            ensureCurrent();
            HashMap<String, Object> doc = documents.get(key.path);
            return new DocumentSnapshot(key, doc == null ? null : copyMap(doc));
        }
    }

    static QuerySnapshot query(ResourcePath collection) {
        synchronized (LOCK) {
            ensureCurrent();
            List<DocumentSnapshot> found = new ArrayList<>();
            for (Map.Entry<ResourcePath, HashMap<String, Object>> e : documents.entrySet()) {
                ResourcePath p = e.getKey();
                if (p.length() == collection.length() + 1 && p.popLast().equals(collection)) {
                    found.add(new DocumentSnapshot(new DocumentKey(p), copyMap(e.getValue())));
                }
            }
            return new QuerySnapshot(found);
        }
    }

    static void set(DocumentKey key, Map<String, Object> data, boolean merge) {
        synchronized (LOCK) {
            ensureCurrent();
            HashMap<String, Object> doc = merge ? documents.get(key.path) : null;
            if (doc == null) {
                doc = new HashMap<>();
            }
            mergeInto(doc, data);
            documents.put(key.path, doc);
        }
    }

    /** update(): fails when the document does not exist, as Firestore does. */
    static void update(DocumentKey key, List<Object[]> pathValues) throws FirebaseFirestoreException {
        synchronized (LOCK) {
            ensureCurrent();
            HashMap<String, Object> doc = documents.get(key.path);
            if (doc == null) {
                throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + key.path.canonicalString(), notFound());
            }
            for (Object[] pv : pathValues) {
                List<String> segments = ((FieldPath) pv[0]).segments;
                HashMap<String, Object> current = doc;
                for (int i = 0; i < segments.size() - 1; i++) {
                    Object next = current.get(segments.get(i));
                    if (!(next instanceof HashMap)) {
                        next = new HashMap<String, Object>();
                        current.put(segments.get(i), next);
                    }
                    current = (HashMap<String, Object>) next;
                }
                String last = segments.get(segments.size() - 1);
                current.put(last, toStored(pv[1], current.get(last)));
            }
        }
    }

    /** FirebaseFirestoreException.Code.NOT_FOUND (UNKNOWN where the code enum lacks it). */
    private static FirebaseFirestoreException.Code notFound() {
        for (FirebaseFirestoreException.Code code : FirebaseFirestoreException.Code.values()) {
            if (code.name().equals("NOT_FOUND")) {
                return code;
            }
        }
        return FirebaseFirestoreException.Code.UNKNOWN;
    }

    /** set(merge): nested maps are merged field by field, other values replace. */
    private static void mergeInto(HashMap<String, Object> target, Map<?, ?> data) {
        for (Map.Entry<?, ?> e : data.entrySet()) {
            String field = String.valueOf(e.getKey());
            Object value = e.getValue();
            if (value instanceof Map && !((Map<?, ?>) value).isEmpty()) {
                Object existing = target.get(field);
                HashMap<String, Object> sub = existing instanceof HashMap ? (HashMap<String, Object>) existing : new HashMap<>();
                mergeInto(sub, (Map<?, ?>) value);
                target.put(field, sub);
            } else {
                target.put(field, toStored(value, target.get(field)));
            }
        }
    }

    // ---- value typing ----

    /** Converts a written value to its stored form; sentinels (FieldValue) are applied to the existing value. */
    static Object toStored(Object value, Object existing) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // Short and Byte are widened to Long here, whereas the SDK's class mapper accepts only
        // int, long, float and double and throws for other number types.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        // A Character becomes a one-letter String here, whereas the SDK's class mapper throws and
        // asks for a String.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Timestamp) {
            Timestamp t = (Timestamp) value;
            return new Timestamp(t.seconds, t.nanoseconds);
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof FieldValue.ServerTimestampFieldValue) {
            // The local clock is read at once here, whereas in the SDK a local snapshot reads a
            // pending server timestamp as null until the backend assigns the time.
            return new Timestamp(new Date());
        }
        if (value instanceof FieldValue.NumericIncrementFieldValue) {
            Number operand = ((FieldValue.NumericIncrementFieldValue) value).operand;
            boolean integral = !(operand instanceof Double || operand instanceof Float);
            if (existing instanceof Long && integral) {
                // Long overflow wraps around here, whereas the SDK's increment clamps at
                // Long.MAX_VALUE or Long.MIN_VALUE.
                return (Long) existing + operand.longValue();
            }
            if (existing instanceof Long || existing instanceof Double) {
                return ((Number) existing).doubleValue() + operand.doubleValue();
            }
            return integral ? (Object) operand.longValue() : (Object) operand.doubleValue();
        }
        if (value instanceof FieldValue.ArrayUnionFieldValue) {
            ArrayList<Object> list = existing instanceof ArrayList ? copyList((ArrayList<Object>) existing) : new ArrayList<>();
            for (Object element : ((FieldValue.ArrayUnionFieldValue) value).elements) {
                Object stored = toStored(element, null);
                if (!list.contains(stored)) {
                    list.add(stored);
                }
            }
            return list;
        }
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Non-String keys are turned into text here and in mergeInto, whereas the SDK
                // rejects maps whose keys are not strings.
                map.put(String.valueOf(e.getKey()), toStored(e.getValue(), null));
            }
            return map;
        }
        // A list that holds another list is stored here, whereas the SDK rejects nested arrays.
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toStored(element, null));
            }
            return list;
        }
        // Java arrays become lists here, whereas the SDK's class mapper refuses arrays and asks
        // for Lists.
        if (value instanceof Object[]) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (Object[]) value) {
                list.add(toStored(element, null));
            }
            return list;
        }
        // A plain object is stored as a map of its public fields, as the SDK's class mapper does.
        HashMap<String, Object> map = new HashMap<>();
        // Only public fields are read here, and annotations such as @Exclude or @PropertyName are
        // not looked at. The SDK's class mapper also reads public getters, so a bean with private
        // fields and getters is stored here as an empty map.
        for (Field f : value.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                continue;
            }
            try {
                map.put(f.getName(), toStored(f.get(value), null));
            } catch (IllegalAccessException ignored) {
            }
        }
        return map;
    }

    public static HashMap<String, Object> copyMap(Map<String, Object> map) {
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            copy.put(e.getKey(), copyValue(e.getValue()));
        }
        return copy;
    }

    static ArrayList<Object> copyList(List<Object> list) {
        ArrayList<Object> copy = new ArrayList<>();
        for (Object o : list) {
            copy.add(copyValue(o));
        }
        return copy;
    }

    public static Object copyValue(Object value) {
        if (value instanceof HashMap) {
            return copyMap((HashMap<String, Object>) value);
        }
        if (value instanceof ArrayList) {
            return copyList((ArrayList<Object>) value);
        }
        return value;
    }

    // ---- seed ----

    private static void loadSeed() {
        documents.clear();
        loaded = true;
        InputStream in = MemoryStore.class.getResourceAsStream("/firestore-seed.json");
        if (in == null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                documents.put(new DocumentKey(ResourcePath.fromString(e.getKey())).path,
                        (HashMap<String, Object>) fromJson(e.getValue()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read /firestore-seed.json", e);
        }
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                map.put(e.getKey(), fromJson(e.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) element) {
                list.add(fromJson(e));
            }
            return list;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String text = p.getAsString();
            if (text.contains(".") || text.contains("e") || text.contains("E")) {
                return p.getAsDouble();
            }
            return p.getAsLong();
        }
        return p.getAsString();
    }
}
