package co.seldarel.squadr.data.models.quiz

import co.seldarel.squadr.core.tools.Utils

import java.io.Serializable
import java.util.Date

data class QuizRunner(
        var id: String? = null,
        var quizz: Quiz? = null,
        var userId: String? = null,
        var dateAnswered: Date? = null,
        var answer: String? = null,
        var goodAnswer: Boolean? = null,
        var rewardGained: Int? = null
) : Serializable, Comparable<QuizRunner> {
    // Unanswered runners come first, answered ones are ordered by answer date, latest first
    override fun compareTo(other: QuizRunner): Int {
        // A runner counts as unanswered when goodAnswer is null, whatever dateAnswered holds.
        return if (goodAnswer == null) {
            if (other.goodAnswer == null) 0 else -1
        } else if (other.goodAnswer == null) {
            1
        } else {
            // A runner with no date is placed before one with a date; two with no date are equal.
            Utils.safeLet(dateAnswered, other.dateAnswered) { dateAnsweredSafe, otherDateAnsweredSafe ->
                if (dateAnsweredSafe.before(otherDateAnsweredSafe)) {
                    // An earlier date sorts after the other, so the latest comes first. Equal
                    // dates give 0.
                    1
                } else if (dateAnsweredSafe.after(otherDateAnsweredSafe)) {
                    -1
                } else {
                    0
                }
            } ?: compareValues(other.dateAnswered == null, dateAnswered == null)
        }
    }
}
