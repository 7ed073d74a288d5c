package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;

/**
 * Class-keyed factory for settings and setting groups. S is self-typed as PublisherSetting<V, T,
 * S> and G as PublisherSettingGroup<G>, so createSetting and createSettingGroup return the
 * concrete subclass without a cast.
 */
public interface SettingManager {

    /**
     * Creates a new instance of a {@code PublisherSetting} with the specified setting descriptor, which in turn is set using the default value generator.
     *
     * @param <V>             the type of values established by the subject {@code PublisherSettingTraits} (through {@link PublisherSettingTraits#getEqualityRelation}).
     * @param <T>             the type of the associated {@code PublisherSettingTraits}.
     * @param <S>             the type of the subject {@code PublisherSetting}.  Typical instantiation:
     *                        <blockquote><pre>
     *                        {@code class MySetting extends PublisherSetting<Integer, MyTraits, MySetting>;}
     *                        </pre></blockquote>
     * @param settingClass      the instantiation class for the new {@code PublisherSetting}.
     * @return               the new instance.
     */
    <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(Class<S> settingClass);

    /**
     * Extracts the traits corresponding to the specified setting class.
     *
     * @param <V>            the type of values established by the subject {@code PublisherSettingTraits} (through {@link PublisherSettingTraits#getEqualityRelation}).
     * @param <T>            the type of the associated {@code PublisherSettingTraits}.
     * @param <S>            the type of the {@code PublisherSetting}.
     * @param settingClass     the subject setting class.
     * @return              the extracted traits.
     */
    <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> T getSettingTraits(Class<S> settingClass);

    <G extends PublisherSettingGroup<G>> G createSettingGroup(Class<G> settingGroupClass);

    /**
     * Printer name reported by this manager.
     */
    String getPrinterName();
}
