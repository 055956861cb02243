/*
 * Gson type adapter factory and field filter that decides which classes and fields are left out of
 * JSON. It decides using a version number, field modifiers, @Expose, nesting and lists of
 * ExclusionStrategy. create checks a type with isSkippedClass and matchesStrategy and returns null
 * when neither direction is excluded, so Gson falls through to its other factories; otherwise it
 * wraps the next adapter. excludesField applies the same class rules to a field's type, plus
 * modifier, synthetic and @Expose checks. Settings live in public fields, and clone returns a
 * field-by-field copy from Object.clone.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExclusionPolicy implements TypeAdapterFactory, Cloneable {
    public double version = -1.0D;
    // transient | static
    public int modifiers = 136;
    public boolean serializeNested = true;
    public boolean requireExpose;
    /**
     * With an empty list no strategy runs, and matchesStrategy returns false.
     */
    public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();
    public static final ExclusionPolicy DEFAULT = new ExclusionPolicy();

    public ExclusionPolicy() {}

    @Override
    public ExclusionPolicy clone() {
        try {
            return (ExclusionPolicy)super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable; it is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        boolean skipSerialize = this.isSkippedClass(rawType) || this.matchesStrategy(rawType, true);
        boolean skipDeserialize = this.isSkippedClass(rawType) || this.matchesStrategy(rawType, false);
        // Returning null lets Gson ask the next factory; the wrapper is built only when a
        // direction is excluded, and the other direction still goes to the real adapter.
        return !skipSerialize && !skipDeserialize ? null : new TypeAdapter<T>() {
            public TypeAdapter<T> delegate;

            @Override
            public T read(JsonReader in) throws IOException {
                if(skipDeserialize) {
                    // Consumes the whole JSON value, including nested objects, so the reader stays
                    // aligned on the next token.
                    in.skipValue();
                    return null;
                } else {
                    return this.getDelegate().read(in);
                }
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if(skipSerialize) {
                    out.nullValue();
                } else {
                    this.getDelegate().write(out, value);
                }

            }

            // Looks up the next adapter for this type once and caches it
            public final TypeAdapter<T> getDelegate() {
                TypeAdapter result = this.delegate;
                // getDelegateAdapter skips this factory, so the wrapper does not find itself; the
                // lookup is lazy, so a direction that is always skipped never fetches it.
                return result != null?result:(this.delegate = gson.getDelegateAdapter(ExclusionPolicy.this, type));
            }
        };
    }

    public boolean isExcludedClass(Class<?> clazz, boolean serialize) {
        return this.isSkippedClass(clazz) || this.matchesStrategy(clazz, serialize);
    }

    public final boolean isSkippedClass(Class<?> clazz) {
        // Excluded when a set version rejects the class's @Since or @Until, when nested
        // serialization is off and the class is a non-static member class, or when it is local or
        // anonymous.
        return this.version != -1.0D && !this.isVersionSatisfied(clazz.getAnnotation(Since.class), clazz.getAnnotation(Until.class))?true:(!this.serializeNested && this.isInnerClass(clazz)?true:this.isLocalOrAnonymous(clazz));
    }

    public final boolean matchesStrategy(Class<?> clazz, boolean serialize) {
        List strategies = serialize?this.serializationStrategies:this.deserializationStrategies;
        Iterator iterator = strategies.iterator();

        ExclusionStrategy strategy;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            strategy = (ExclusionStrategy)iterator.next();
        } while(!strategy.shouldSkipClass(clazz));

        return true;
    }

    public boolean excludesField(Field field, boolean serialize) {
        // The first matching check excludes the field; with the default mask of 136, any static or
        // transient field is dropped.
        if((this.modifiers & field.getModifiers()) != 0) {
            return true;
        } else if(this.version != -1.0D && !this.isVersionSatisfied(field.getAnnotation(Since.class), field.getAnnotation(Until.class))) {
            return true;
        } else if(field.isSynthetic()) {
            return true;
        } else {
            if(this.requireExpose) {
                Expose expose = field.getAnnotation(Expose.class);
                // Serializing needs expose.serialize() and deserializing needs
                // expose.deserialize(); a missing @Expose excludes the field.
                if(expose == null || (!serialize?!expose.deserialize():!expose.serialize())) {
                    return true;
                }
            }

            if(!this.serializeNested && this.isInnerClass(field.getType())) {
                return true;
            } else if(this.isLocalOrAnonymous(field.getType())) {
                return true;
            } else {
                List strategies = serialize?this.serializationStrategies:this.deserializationStrategies;
                // FieldAttributes is built only when there is a strategy to consult.
                if(!strategies.isEmpty()) {
                    FieldAttributes attributes = new FieldAttributes(field);

                    for(Iterator iterator = strategies.iterator(); iterator.hasNext(); ) {
                        ExclusionStrategy strategy = (ExclusionStrategy)iterator.next();
                        if(strategy.shouldSkipField(attributes)) {
                            return true;
                        }
                    }
                }

                return false;
            }
        }
    }

    public final boolean isLocalOrAnonymous(Class<?> clazz) {
        // Enums are exempt, because an enum constant with a body is an anonymous class.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    public final boolean isSinceSatisfied(Since since) {
        // Example: version 1.5 with @Since(2.0) fails because 2.0 > 1.5; @Since(1.5) passes.
        return since == null || !(since.value() > this.version);
    }

    public final boolean isUntilSatisfied(Until until) {
        // Until is exclusive: version 1.5 with @Until(1.5) fails, while @Until(1.6) passes.
        return until == null || !(until.value() <= this.version);
    }

    public final boolean isInnerClass(Class<?> clazz) {
        return clazz.isMemberClass() && !this.isStaticClass(clazz);
    }

    public final boolean isStaticClass(Class<?> clazz) {
        // 8 is the static bit in Class.getModifiers().
        return (clazz.getModifiers() & 8) != 0;
    }

    public final boolean isVersionSatisfied(Since since, Until until) {
        return this.isSinceSatisfied(since) && this.isUntilSatisfied(until);
    }
}
