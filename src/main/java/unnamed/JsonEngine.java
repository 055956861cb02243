package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The engine a GsonBuilder builds: a JsonParser over a Gson set up with the builder's options.
 * The factories in factoriesToBeAdded come before the built-in adapters, first one first.
 */
public final class JsonEngine extends JsonParser {

    /**
     * datePattern, dateStyle and timeStyle are already applied by the date factories the builder
     * put in factoriesToBeAdded, which also holds builderFactories and builderHierarchyFactories.
     */
    public JsonEngine(ExclusionPolicy excluder, FieldNamingStrategy fieldNamingStrategy,
            Map<Type, InstanceCreator<?>> instanceCreators, boolean serializeNulls,
            boolean complexMapKeySerialization, boolean generateNonExecutableGson, boolean htmlSafe,
            boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
            LongSerializationPolicy longSerializationPolicy, String datePattern, int dateStyle,
            int timeStyle, List<ResponseConverterFactory> builderFactories,
            List<ResponseConverterFactory> builderHierarchyFactories,
            List<ResponseConverterFactory> factoriesToBeAdded) {
        super(build(excluder, fieldNamingStrategy, instanceCreators, serializeNulls,
                complexMapKeySerialization, generateNonExecutableGson, htmlSafe, prettyPrinting,
                lenient, serializeSpecialFloatingPointValues, longSerializationPolicy,
                factoriesToBeAdded));
    }

    private static Gson build(ExclusionPolicy excluder, FieldNamingStrategy fieldNamingStrategy,
            Map<Type, InstanceCreator<?>> instanceCreators, boolean serializeNulls,
            boolean complexMapKeySerialization, boolean generateNonExecutableGson, boolean htmlSafe,
            boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
            LongSerializationPolicy longSerializationPolicy,
            List<ResponseConverterFactory> factoriesToBeAdded) {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

        if (excluder.version != -1.0D) {
            builder.setVersion(excluder.version);
        }
        builder.excludeFieldsWithModifiers(excluder.modifiers);
        if (!excluder.serializeNested) {
            builder.disableInnerClassSerialization();
        }
        if (excluder.requireExpose) {
            builder.excludeFieldsWithoutExposeAnnotation();
        }
        for (ExclusionStrategy strategy : excluder.serializationStrategies) {
            builder.addSerializationExclusionStrategy(strategy);
        }
        for (ExclusionStrategy strategy : excluder.deserializationStrategies) {
            builder.addDeserializationExclusionStrategy(strategy);
        }

        builder.setFieldNamingStrategy(fieldNamingStrategy);
        for (Map.Entry<Type, InstanceCreator<?>> entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (complexMapKeySerialization) {
            builder.enableComplexMapKeySerialization();
        }
        if (generateNonExecutableGson) {
            builder.generateNonExecutableJson();
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (prettyPrinting) {
            builder.setPrettyPrinting();
        }
        if (lenient) {
            builder.setLenient();
        }
        if (serializeSpecialFloatingPointValues) {
            builder.serializeSpecialFloatingPointValues();
        }
        builder.setLongSerializationPolicy(longSerializationPolicy);

        // Gson's builder puts the factories registered last first, so they go in back to front.
        for (int i = factoriesToBeAdded.size() - 1; i >= 0; i--) {
            builder.registerTypeAdapterFactory(AdapterFactories.toGson(factoriesToBeAdded.get(i)));
        }
        return builder.create();
    }
}
