package com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp;

import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionEntity;

/**
 * One row of the user's advisory list (consult/getConsultByUid.do); its rows have the suggestion
 * rows' fields.
 */
public class AdvisoryEntity extends SuggestionEntity {
}
