/*
 * Holds a blog post parsed by LoganSquare from JSON, mapping keys such as _id, cover_image and
 * body onto properties, and locates a post in a list by id so a caller can update it or append it.
 */
package co.seldarel.squadr.data.models.blog

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.InsertUpdateIndex
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable
import java.util.Date

/**
 * Every property defaults to null except tags, which starts as an empty list, so a no-argument
 * constructor exists.
 */
@JsonObject
data class BlogPost(@JsonField(name = ["_id"]) var id: String? = null,
                    @JsonField var title: String? = null,
                    @JsonField var subtitle: String? = null,
                    @JsonField(name = ["company_id"]) var companyId: String? = null,
                    @JsonField var slug: String? = null,
                    @JsonField(name = ["cover_image"]) var coverImage: ImageInfo? = null,
                    @JsonField var urlVideo: String? = null,
                    @JsonField(name = ["content_type"]) var contentType: String? = null,
                    @JsonField(name = ["body"]) var content: String? = null,
                    @JsonField var published: Boolean? = null,
                    @JsonField var language: String? = null,
                    @JsonField var tags: MutableList<String>? = ArrayList(),
                    @JsonField var date: Date? = null) : Serializable {

    companion object {
        // Position of the post with the same id as result; otherwise not found with the list size as insert index.
        fun indexOf(array: List<BlogPost>, result: BlogPost): InsertUpdateIndex {
            array.forEachIndexed { i, post ->
                if (post.id?.contentEquals(result.id.toString()) == true) {
                    return InsertUpdateIndex(true, i)
                }
            }
            // For example, three posts with no match give (false, 3).
            return InsertUpdateIndex(false, array.size)
        }
    }
}
