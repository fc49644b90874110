/*
 * Round-trips the JSON models through LoganSquare and checks their helpers: insert-or-update
 * indexing, quiz runner ordering, lookup by enhancement code, squad conversions, and how the
 * hand-written mappers handle nulls, non-objects and unknown keys. roundTrip serializes and then
 * parses, so equality afterwards shows that no field is lost or renamed.
 */
package co.seldarel.squadr.data.models

import co.seldarel.squadr.data.models.blog.BlogPost
import co.seldarel.squadr.data.models.blog.Tag
import co.seldarel.squadr.data.models.quiz.Quiz
import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.data.models.referentials.Enhancement
import co.seldarel.squadr.data.models.search.SearchResult
import co.seldarel.squadr.data.models.team.Squad
import co.seldarel.squadr.data.models.user.SquadMembers
import co.seldarel.squadr.data.models.user.User
import co.seldarel.squadr.data.models.user.UserStats
import com.bluelinelabs.logansquare.LoganSquare
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class JsonModelsTest {
    private fun <T> roundTrip(model: T, type: Class<T>): T = LoganSquare.parse(LoganSquare.serialize(model), type)

    @Test
    fun blogPostsReadWriteAndIndex() {
        // The unknown extra key is skipped; body maps to content and cover_image to coverImage.
        val post = LoganSquare.parse("""{"_id":"p1","body":"text","cover_image":{"imageid":"i1"},"tags":["run"],
            "date":"2020-01-02T03:04:05.000+0000","extra":{"a":[1]}}""", BlogPost::class.java)
        // The millisecond value is the instant of the date string, read with its +0000 offset.
        assertEquals(BlogPost(id = "p1", content = "text", coverImage = ImageInfo("i1"), tags = mutableListOf("run"),
            date = Date(1577934245000)), post)
        assertEquals(post, roundTrip(post, BlogPost::class.java))
        assertEquals(Tag("t1"), LoganSquare.parse("""{"_id":"t1"}""", Tag::class.java))

        val posts = listOf(BlogPost("p0"), post)
        // p1 sits at position 1, so update is true; p9 is absent, so update is false and the index
        // is the list size, 2, the insert position.
        assertEquals(InsertUpdateIndex(true, 1), BlogPost.indexOf(posts, BlogPost("p1")))
        assertEquals(InsertUpdateIndex(false, 2), BlogPost.indexOf(posts, BlogPost("p9")))
    }

    @Test
    fun quizRunnersReadWriteAndSortUnansweredThenLatest() {
        val runner = LoganSquare.parse("""{"_id":"r1","quizz":{"_id":"q1"},"user":"u1","answer":"b",
            "date_answered":"2020-01-02T03:04:05.000+0000","good_answer":true,"reward_gained":null}""", QuizRunner::class.java)
        // quizz maps to the quiz field, and an explicit null reward stays null.
        assertEquals(QuizRunner("r1", Quiz("q1"), "u1", Date(1577934245000), "b", true, null), runner)
        assertEquals(runner, roundTrip(runner, QuizRunner::class.java))

        val older = QuizRunner("old", dateAnswered = Date(1000), goodAnswer = false)
        val unanswered = QuizRunner("open")
        val latest = QuizRunner("new", dateAnswered = Date(2000), goodAnswer = true)
        // Unanswered runners sort first, then answered ones newest first: open, then new at 2000
        // ms, then old at 1000 ms.
        assertEquals(listOf("open", "new", "old"), listOf(older, unanswered, latest).sorted().map { it.id })
        val runners = listOf(older, unanswered, latest, QuizRunner("open2"), QuizRunner("undated", goodAnswer = true),
            QuizRunner("same", dateAnswered = Date(2000), goodAnswer = false))
        // compareTo must be antisymmetric for every pair, including two unanswered runners, one
        // with a result but no date, and two with the same date.
        for (a in runners) for (b in runners) assertEquals(Integer.signum(a.compareTo(b)), -Integer.signum(b.compareTo(a)))
    }

    @Test
    fun enhancementsReadWriteAndFindByCode() {
        // A null quantity and an absent cost parse to defaults, so the second entry equals an
        // Enhancement with only id, code and maxQuantity set.
        val list = LoganSquare.parseList("""[{"_id":"e1","code":"boost","cost":5,"duration":1.5},
            {"_id":"e2","code":"shield","quantity":null,"maxQuantity":3}]""", Enhancement::class.java)
        assertEquals(Enhancement("e2", "shield", maxQuantity = 3), Enhancement.getEnhancementCode(list, "shield"))
        assertNull(Enhancement.getEnhancementCode(list, "none"))
        assertEquals(list[0], roundTrip(list[0], Enhancement::class.java))
    }

    @Test
    fun squadsReadWriteIndexAndTransform() {
        // nb_friends_facebook maps to nbFbFriends, and the empty medal object still counts as one
        // medal.
        val squad = LoganSquare.parse("""{"squad_id":"s1","name":"Team","image":{"imageid":"i1"},"members_count":4,
            "statistics":{"points_league":12345},"medals":[{}],"company":{},"nb_friends_facebook":2}""", Squad::class.java)
        val written = roundTrip(squad, Squad::class.java)
        for (read in listOf(squad, written)) {
            assertEquals(listOf("s1", "Team", "i1", 4, 1, 2), listOf(read.squadId, read.name, read.image?.imageid,
                read.membersCount, read.medals?.size, read.nbFbFriends))
            assertFalse(read.company == null)
            // points_league is in hundredths, so 12345 shows as 123; a missing figure, as for
            // totalPoints here or Squad() below, gives empty text.
            assertEquals("123", read.points)
            assertEquals("", read.totalPoints)
        }
        assertEquals("", Squad().points)

        // The chat form keeps the id, name, image and member count, but its nb_friends is 0, not
        // the squad's 2.
        val chat = squad.transformToSquadChat()
        assertEquals(listOf("s1", "Team", "i1", 4, 0), listOf(chat.squad_id, chat.name, chat.image?.imageid,
            chat.members_count, chat.nb_friends))

        // From a search result, the Long counts become Int and the null friend count becomes 0.
        val found = Squad(SearchResult("s2", "Other", 3L, 10L, true, null))
        assertEquals(listOf("s2", "Other", 3, 10, true, 0), listOf(found.squadId, found.name, found.membersCount,
            found.membersSlots, found.open, found.nbFbFriends))
        assertEquals(InsertUpdateIndex(true, 1), Squad.indexOf(listOf(squad, found), Squad(squadId = "s2")))
        // A squad with no id does not match another squad without one, so it goes at the end,
        // index 2.
        assertEquals(InsertUpdateIndex(false, 2), Squad.indexOf(listOf(Squad(), found), Squad()))
    }

    @Test
    fun squadMembersReadAndWrite() {
        val read = LoganSquare.parse("""{"squad":{"squad_id":"s1"},"members":[{"_id":"u1","profiles":[{"first_name":"Ann"}]},
            {"_id":"u2"}]}""", SquadMembers::class.java)
        assertEquals("s1", read.squad?.squadId)
        assertEquals(listOf("u1", "u2"), read.members?.map { it.id })
        assertEquals("Ann", read.members?.get(0)?.profiles?.get(0)?.firstName)
        val written = roundTrip(read, SquadMembers::class.java)
        assertEquals(read.members, written.members)
        assertEquals("s1", written.squad?.squadId)
        // A null members value and an absent squad both leave their fields null.
        assertEquals(SquadMembers(null, null), LoganSquare.parse("""{"members":null}""", SquadMembers::class.java))
        assertEquals(listOf(User("u3")), roundTrip(SquadMembers(members = listOf(User("u3"))), SquadMembers::class.java).members)
    }

    @Test
    fun userStatsKeepNullsAndMissingKeys() {
        val stats = LoganSquare.parse("""{"nb_runs":3,"total_distance":null,"maxspeed":4.5,"total_points":120}""",
            UserStats::class.java)
        assertEquals(UserStats(nb_runs = 3, maxspeed = 4.5, total_points = 120), stats)
        assertEquals(stats, roundTrip(stats, UserStats::class.java))
        // A UserStats with nothing set writes an empty object, so null fields are omitted instead
        // of written as null.
        assertEquals("{}", LoganSquare.serialize(UserStats()))
    }

    @Test
    fun handWrittenMappersGiveNullForNonObjectsAndSkipUnknownKeys() {
        // Each hand-written mapper must return null for a JSON null or an array instead of
        // throwing.
        for (type in listOf(QuizRunner::class.java, Enhancement::class.java, SquadMembers::class.java, UserStats::class.java)) {
            assertNull(LoganSquare.parse("null", type))
            assertNull(LoganSquare.parse("[1]", type))
        }
        // The unknown value nests objects, arrays and an _id, so the mappers must skip all of it
        // without reading that _id into the model.
        val unknown = """"other":{"x":[{"_id":"no"}]}"""
        assertEquals("r1", LoganSquare.parse("""{$unknown,"_id":"r1"}""", QuizRunner::class.java).id)
        assertEquals("e1", LoganSquare.parse("""{$unknown,"_id":"e1"}""", Enhancement::class.java).enhancementId)
        assertEquals(listOf("u1"), LoganSquare.parse("""{$unknown,"members":[{"_id":"u1"}]}""", SquadMembers::class.java)
            .members?.map { it.id })
        assertEquals(7, LoganSquare.parse("""{$unknown,"nb_runs":7}""", UserStats::class.java).nb_runs)
        // a nested non-object leaves the field null and the rest readable
        assertEquals(QuizRunner("r2"), LoganSquare.parse("""{"quizz":[1,2],"_id":"r2"}""", QuizRunner::class.java))
    }
}
