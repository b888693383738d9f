/*
 * Implements the ConfigProperty annotation with fixed name and defaultValue members, so code can
 * hold an instance of the annotation as an object. Equality works against any ConfigProperty
 * through its accessors, and the hash code and string form follow the member values.
 */
package org.eclipse.microprofile.config.inject;

import io.quarkus.arc.AbstractAnnotationLiteral;

import java.lang.annotation.Annotation;

/**
 * Annotation literal for ConfigProperty, as ArC generates it; the bean classes build one per
 * config-injected field. Equality and hash code follow the Annotation contract.
 */
public class ConfigProperty_ArcAnnotationLiteral extends AbstractAnnotationLiteral implements ConfigProperty {
   private final String name;
   private final String defaultValue;

   public ConfigProperty_ArcAnnotationLiteral(String name, String defaultValue) {
      this.name = name;
      this.defaultValue = defaultValue;
   }

   public String name() {
      return this.name;
   }

   public String defaultValue() {
      return this.defaultValue;
   }

   public Class<? extends Annotation> annotationType() {
      return ConfigProperty.class;
   }

   /**
    * Compares through the other object's accessors, so it equals any ConfigProperty with the same
    * two member values, whatever its class.
    */
   public boolean equals(Object other) {
      return other instanceof ConfigProperty && this.name.equals(((ConfigProperty)other).name())
            && this.defaultValue.equals(((ConfigProperty)other).defaultValue());
   }

   public int hashCode() {
      // Each term is (127 times the member name's hash) XOR the value's hash, because * binds
      // tighter than ^. The terms are summed so the hash agrees with any other ConfigProperty that
      // has equal members.
      return (127 * "name".hashCode() ^ this.name.hashCode()) + (127 * "defaultValue".hashCode() ^ this.defaultValue.hashCode());
   }

   public String toString() {
      // Renders as @org.eclipse.microprofile.config.inject.ConfigProperty(name="…",
      // defaultValue="…") with the stored values inserted unescaped.
      return "@" + ConfigProperty.class.getName() + "(name=\"" + this.name + "\", defaultValue=\"" + this.defaultValue + "\")";
   }
}
