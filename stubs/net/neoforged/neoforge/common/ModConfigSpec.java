// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final List<Consumer<CommentedConfig>> loaders = new ArrayList<>();

    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            loaders.forEach(loader -> loader.accept(config));
            config.save();
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        /**
         * A comment stays on every later define until it is replaced, while NeoForge clears it
         * after one define.
         */
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return define(path, defaultValue, read -> read instanceof Boolean, new BooleanValue());
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(path, defaultValue, read -> read instanceof Integer i && i >= min && i <= max, new IntValue());
        }

        private <T, V extends ConfigValue<T>> V define(String path, T defaultValue, Predicate<Object> valid, V value) {
            String comment = this.comment;
            spec.loaders.add(config -> {
                value.set(valid.test(config.get(path)) ? config.get(path) : defaultValue);
                config.set(path, value.get());
                config.setComment(path, comment);
            });
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private T value;

        public T get() {
            if (value == null) throw new IllegalStateException("Config not loaded yet");
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
