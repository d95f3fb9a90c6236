package com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp;

import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionDetailEntity;

/**
 * One message of an advisory's detail (consult/getConsultById.do); its rows have the suggestion
 * detail rows' fields.
 */
public class AdvisoryDetailEntity extends SuggestionDetailEntity {
}
