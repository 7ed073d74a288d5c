/*
 * Holds which placeholder the stamp inserts, chosen from five fixed keywords, as a publisher
 * setting with a traits object.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.StampKeywordTraits;

public class StampKeyword extends
		PublisherSetting<StampKeyword.Value, StampKeywordTraits, StampKeyword> {

	/**
	 * Each constant carries its placeholder token, returned by keyword(). For example, JobName
	 * yields %Job% and DocumentName yields %DocFile%.
	 */
	public enum Value {
		ReceptionDate("%Date%"),
		ReceptionTime("%Time%"),
		JobName("%Job%"),
		DocumentName("%DocFile%"),
		UserName("%User%");

		private final String keyword;

		public String keyword() {
			return keyword;
		}

		Value(String keyword) {
			this.keyword = keyword;
		}
	}

	/**
	 * Builds a sibling setting with the given keyword and the same traits object.
	 */
	@Override
	public StampKeyword createNewValue(StampKeyword.Value value) {
		return new StampKeyword(value, getSettingTraits());
	}

	protected StampKeyword(StampKeyword.Value value, StampKeywordTraits settingTraits) {
		super(value, settingTraits);
	}

}
