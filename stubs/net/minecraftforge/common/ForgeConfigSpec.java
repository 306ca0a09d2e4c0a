package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;

import org.apache.commons.lang3.tuple.Pair;

// Stands in for Forge's ForgeConfigSpec: typed, commented values read from a config file.
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedConfig config;

    // Gives a missing or mistyped value its default, clamps a number into range and sets the comments.
    public void acceptConfig(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.correct(config.get(value.path)));
        }
        comments.forEach(config::setComment);
        this.config = config;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            currentPath.add(name);
            path(null);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, min, max);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        // The path of a value, or of the current section for a null name; it takes the pending comment.
        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            if (name != null) path.add(name);
            // Only this text is stored; Forge also appends a range line to a defineInRange
            // comment.
            if (comment != null) spec.comments.put(path, comment);
            comment = null;
            return path;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        final List<String> path;
        final T defaultValue;

        ConfigValue(Builder builder, String name, T defaultValue) {
            this.spec = builder.spec;
            this.path = builder.path(name);
            this.defaultValue = defaultValue;
            spec.values.add(this);
        }

        /**
         * Read afresh on each call, and before any file is accepted it fails with
         * NullPointerException; Forge caches the value and throws IllegalStateException.
         */
        public T get() {
            return spec.config.get(path);
        }

        Object correct(Object value) {
            return defaultValue.getClass().isInstance(value) ? value : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object value) {
            return value instanceof Integer number ? Math.max(min, Math.min(max, number)) : defaultValue;
        }
    }
}
