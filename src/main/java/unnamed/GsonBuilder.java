/*
 * Collects JSON engine settings in public fields and turns registered adapters into converter
 * factories, then assembles them in `create()`. `registerTypeAdapter` sorts each adapter by the
 * interfaces it implements: instance creators go into a per-type map, and serializers,
 * deserializers and type adapters are wrapped as factories. `create()` builds a combined list in
 * this order: the registered factories reversed, then the hierarchy factories reversed, then up to
 * three date factories. It passes that list to `JsonEngine` together with the settings, the
 * creator map and this builder's two factory lists.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects configuration options and type adapters and builds a {@link JsonEngine} from them.
 */
public final class GsonBuilder {
  /**
   * Every setting is a public mutable field, so the values `create()` reads are whatever they hold
   * at the moment it is called.
   */
  public ExclusionPolicy excluder = ExclusionPolicy.DEFAULT;
  public LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
  public FieldNamingStrategy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
  /**
   * Keyed by `Type` in a `HashMap`, so registering a second creator for the same type replaces the
   * first.
   */
  public final Map<Type, InstanceCreator<?>> instanceCreators
      = new HashMap<Type, InstanceCreator<?>>();
  /**
   * Kept in registration order; `create()` reverses a copy of this list and leaves the list itself
   * unchanged.
   */
  public final List<ResponseConverterFactory> factories = new ArrayList<ResponseConverterFactory>();
  /** Hierarchy factories. These come after {@code factories}. */
  public final List<ResponseConverterFactory> hierarchyFactories = new ArrayList<ResponseConverterFactory>();
  public boolean serializeNulls = false;
  /**
   * Null by default; `addDateAdapters` treats null or whitespace-only as unset and falls back to
   * the two styles.
   */
  public String datePattern;
  /**
   * Date adapters are built from the styles only when both this and `timeStyle` differ from
   * `DateFormat.DEFAULT`.
   */
  public int dateStyle = DateFormat.DEFAULT;
  public int timeStyle = DateFormat.DEFAULT;
  public boolean complexMapKeySerialization = false;
  public boolean specializeFloatingPoint = false;
  public boolean escapeHtmlChars = true;
  public boolean prettyPrinting = false;
  public boolean generateNonExecutableJson = false;
  public boolean lenient = false;

  /**
   * Registers a serializer, deserializer, instance creator or type adapter for the given type.
   *
   * @param type the type the adapter is registered for
   * @param typeAdapter the adapter to register
   * @return a reference to this {@code GsonBuilder} object
   */
  public GsonBuilder registerTypeAdapter(Type type, Object typeAdapter) {
    // Objects that implement none of these four types fail this check before anything is
    // registered.
    Preconditions.checkArgument(typeAdapter instanceof JsonSerializer2 || typeAdapter instanceof JsonDeserializer2
        || typeAdapter instanceof InstanceCreator || typeAdapter instanceof TypeAdapter);

    // The three checks below are independent, so an object implementing several of these types is
    // registered once for each.
    if (typeAdapter instanceof InstanceCreator) {
      instanceCreators.put(type, (InstanceCreator) typeAdapter);
    }

    // A serializer and a deserializer share one tree-based factory path, with the type wrapped as
    // a `TypeToken`.
    if (typeAdapter instanceof JsonSerializer2 || typeAdapter instanceof JsonDeserializer2) {
      TypeToken<?> typeToken = TypeToken.get(type);
      factories.add(TreeTypeAdapter.newFactory(typeToken, typeAdapter));
    }
    if (typeAdapter instanceof TypeAdapter) {
      factories.add(AdapterFactories.newTokenFactory(TypeToken.get(type),
          (TypeAdapter) typeAdapter));
    }
    return this;
  }

  /** Builds a {@link JsonEngine} from the current configuration. */
  public JsonEngine create() {
    // The extra 3 slots are room for the date, timestamp and SQL date factories `addDateAdapters`
    // may append.
    List<ResponseConverterFactory> factories = new ArrayList<ResponseConverterFactory>(this.factories.size()
            + this.hierarchyFactories.size() + 3);
    factories.addAll(this.factories);
    // Reversal puts later registrations first: registering A then B yields [B, A].
    Collections.reverse(factories);

    List<ResponseConverterFactory> hierarchyFactories = new ArrayList<ResponseConverterFactory>(this.hierarchyFactories);
    // Hierarchy factories are reversed on their own and appended afterwards, so every plain
    // factory precedes every hierarchy factory.
    Collections.reverse(hierarchyFactories);
    factories.addAll(hierarchyFactories);

    // Date factories, when configured, go at the very end of the combined list.
    addDateAdapters(datePattern, dateStyle, timeStyle, factories);

    // Passes the original factory lists as well as the reordered combined list.
    return new JsonEngine(excluder, fieldNamingPolicy, instanceCreators,
        serializeNulls, complexMapKeySerialization,
        generateNonExecutableJson, escapeHtmlChars, prettyPrinting, lenient,
        specializeFloatingPoint, longSerializationPolicy,
        datePattern, dateStyle, timeStyle,
        this.factories, this.hierarchyFactories, factories);
  }

  public final void addDateAdapters(String datePattern, int dateStyle, int timeStyle, List<ResponseConverterFactory> factories) {
    DateFormatAdapter dateAdapter;
    DateFormatAdapter timestampAdapter;
    DateFormatAdapter sqlDateAdapter;

    // An explicit pattern takes priority over the styles; a pattern such as "  " counts as absent.
    if (datePattern != null && !"".equals(datePattern.trim())) {
      dateAdapter = new DateFormatAdapter(Date.class, datePattern);
      timestampAdapter = new DateFormatAdapter(Timestamp.class, datePattern);
      sqlDateAdapter = new DateFormatAdapter(java.sql.Date.class, datePattern);
    } else if (dateStyle != DateFormat.DEFAULT && timeStyle != DateFormat.DEFAULT) {
      // If only one of the two styles is set, no date adapters are added.
      dateAdapter = new DateFormatAdapter(Date.class, dateStyle, timeStyle);
      timestampAdapter = new DateFormatAdapter(Timestamp.class, dateStyle, timeStyle);
      sqlDateAdapter = new DateFormatAdapter(java.sql.Date.class, dateStyle, timeStyle);
    } else {
      // With neither a pattern nor both styles configured, the list is left unchanged.
      return;
    }

    // Each of the three date types gets its own adapter configured with the same pattern or
    // styles.
    factories.add(AdapterFactories.newTypeFactory(Date.class, dateAdapter));
    factories.add(AdapterFactories.newTypeFactory(Timestamp.class, timestampAdapter));
    factories.add(AdapterFactories.newTypeFactory(java.sql.Date.class, sqlDateAdapter));
  }
}
