/*
 * Builds the ObjectBox data model for twenty entities in code and hands it to a BoxStoreBuilder.
 * Each define method opens one entity on a shared ModelBuilder, gives the entity, each property
 * and each index a pair of a small id and a long uid, optionally links a property to another
 * entity defined here, and closes the entity with entityDone. buildSchemaBytes creates the
 * ModelBuilder, records the highest entity, index and relation ids, runs all twenty define methods
 * and serializes the result. createSchema feeds those bytes to a new BoxStoreBuilder and registers
 * the matching entity info objects; since every id and uid is a literal, each call describes the
 * same model.
 */
package unnamed;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.ModelBuilder.PropertyBuilder;

public class TableSchemas {
    /**
     * Entity 1, keyed by _id. The declared property ids are 1, 2, 3, 5, 6, 7, 8 and 9; 4 is
     * absent, so ids are not a count of properties. Its two linked properties point at UserProfile
     * and DiscussProfile, both defined further on in this class.
     */
    public static void defineDiscussMemberProfileTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("DiscussMemberProfile");
        // The small number is the entity id and the long is its uid. No other entity in this class
        // uses id 1, and the same holds for every entity id from 1 to 20.
        tableBuilder.id(1, 8070591696440539094L);
        // Repeats the exact pair of the highest property declared below: extra, with id 9 and the
        // same uid.
        tableBuilder.lastPropertyId(9, 7069350876203758514L);
        // Every one of the twenty entities in this class sets entity flags 1.
        tableBuilder.flags(1);

        // Most entities here key on _id with property id 1 and flags 1. Patrol, PatrolObject and
        // Properties use flags 129 on their key instead, and PatrolRecord and PushMessage give _id
        // the ids 10 and 9.
        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 2214338724280788553L);
        columnBuilder.flags(1);


        // memberId has property id 8 yet comes second, so the id and not the position in this
        // method identifies a property; reordering these blocks leaves every id unchanged.
        columnBuilder = tableBuilder.property("memberId", 9);
        columnBuilder.id(8, 4806256191730874707L);


        columnBuilder = tableBuilder.property("discussId", 9);
        columnBuilder.id(2, 3933014535280390084L);


        columnBuilder = tableBuilder.property("nickInDiscuss", 9);
        columnBuilder.id(3, 4186562924272793637L);


        columnBuilder = tableBuilder.property("extra", 9);
        columnBuilder.id(9, 7069350876203758514L);


        // modifiedTime, like the non-key numeric properties across the non-Drive tables, sets
        // flags 4; the plain string properties set no flags.
        columnBuilder = tableBuilder.property("modifiedTime", 6);
        columnBuilder.id(6, 7009835928925629258L);
        columnBuilder.flags(4);


        // The four-argument form adds the target entity name and a field name before the type
        // code. Every such linked property in this class sets flags 1548 and gets its own index
        // id, 1 here.
        columnBuilder = tableBuilder.property("userProfileId", "UserProfile", "userProfile", 11);
        columnBuilder.id(5, 425347571453284250L);
        columnBuilder.flags(1548);
        // Index id 1 is the lowest index id in use, while lastIndexId in buildSchemaBytes names
        // the highest, 13.
        columnBuilder.indexId(1, 5168596946104523335L);


        // This link takes index id 10. Index ids never repeat across entities in this class; the
        // ids in use are 1, 2, 5 to 8 and 10 to 13.
        columnBuilder = tableBuilder.property("discussProfileId", "DiscussProfile", "discussProfile", 11);
        columnBuilder.id(7, 1506624632198046865L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(10, 2604815509718617282L);

        // Every define method ends with entityDone before returning, so the next call starts a new
        // entity on the same ModelBuilder.
        tableBuilder.entityDone();


    }

    /**
     * Entity 3, the target of DiscussMemberProfile's discussProfileId link. The declared property
     * ids are 1 to 4, 8, 12 and 14 to 17, with lastPropertyId at 17 for memberPhotos, and the
     * entity has no links or indexes of its own.
     */
    public static void defineDiscussProfileTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("DiscussProfile");
        tableBuilder.id(3, 343854655010263758L);
        tableBuilder.lastPropertyId(17, 7628609875607491515L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 5270754479093059835L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("id", 9);
        columnBuilder.id(2, 4960133808253193897L);


        columnBuilder = tableBuilder.property("name", 9);
        columnBuilder.id(3, 1600551040185166191L);


        columnBuilder = tableBuilder.property("classId", 9);
        columnBuilder.id(4, 2075077412435530614L);


        columnBuilder = tableBuilder.property("owner", 9);
        columnBuilder.id(8, 4297432209411936071L);


        columnBuilder = tableBuilder.property("modifiedTime", 6);
        // modifiedTime is property 12 here but 6 in DiscussMemberProfile. Property ids restart in
        // each entity, as _id shows by being 1 in most of them.
        columnBuilder.id(12, 8813692398673542337L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("itemsModifiedTime", 6);
        columnBuilder.id(14, 8064336449855340477L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("mine", 1);
        columnBuilder.id(16, 8293226439646553783L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("memberPhotos", 9);
        columnBuilder.id(17, 7628609875607491515L);


        // discussType, property 15, is declared after memberPhotos, property 17, so declaration
        // order again differs from id order.
        columnBuilder = tableBuilder.property("discussType", 9);
        columnBuilder.id(15, 6248984473268529450L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 6, keyed by _id, with property ids 1 to 7 in declaration order and no links. type is
     * the only property with type code 5 outside the Drive tables.
     */
    public static void defineFriendRequestTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("FriendRequest");
        tableBuilder.id(6, 6649864709571883118L);
        tableBuilder.lastPropertyId(7, 4437599819771528897L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 7995562154278535255L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("userId", 9);
        columnBuilder.id(2, 3769933811359610624L);


        columnBuilder = tableBuilder.property("message", 9);
        columnBuilder.id(3, 5885302234788488919L);


        columnBuilder = tableBuilder.property("type", 5);
        columnBuilder.id(4, 6521728443157826962L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("iSent", 1);
        columnBuilder.id(5, 359704400557160307L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("time", 6);
        columnBuilder.id(6, 1417993479970969776L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("hasRead", 1);
        columnBuilder.id(7, 4437599819771528897L);
        columnBuilder.flags(4);

        tableBuilder.entityDone();


    }

    /**
     * Entity 15, the target of MyProfile's guardianId link. visitorId, property 3, comes before
     * photoUrl, property 2, and holds the lastPropertyId pair.
     */
    public static void defineGuardianProfileTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("GuardianProfile");
        tableBuilder.id(15, 5794893595101287402L);
        tableBuilder.lastPropertyId(3, 8552653828525491559L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 6273675398816291321L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("visitorId", 9);
        columnBuilder.id(3, 8552653828525491559L);


        columnBuilder = tableBuilder.property("photoUrl", 9);
        columnBuilder.id(2, 6371222482772920190L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 5. The declared property ids are 1, 14, 15, 20, 22, 24 and 26 to 30, so 2 to 13 and
     * several others are unused. The two links at the end point at TeacherProfile and
     * GuardianProfile, with index ids 11 and 12.
     */
    public static void defineMyProfileTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("MyProfile");
        tableBuilder.id(5, 4428308203598251030L);
        tableBuilder.lastPropertyId(30, 2628642505074289756L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 1109663379171604094L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("userId", 9);
        columnBuilder.id(14, 7530419358874819584L);


        columnBuilder = tableBuilder.property("jwtToken", 9);
        columnBuilder.id(15, 7418592836721614359L);


        columnBuilder = tableBuilder.property("oldToken", 9);
        columnBuilder.id(24, 3956129241496658571L);


        columnBuilder = tableBuilder.property("pmPassword", 9);
        columnBuilder.id(20, 1991234962691407279L);


        columnBuilder = tableBuilder.property("accountPassword", 9);
        columnBuilder.id(26, 9005326719823410704L);


        columnBuilder = tableBuilder.property("weChatOpenId", 9);
        columnBuilder.id(22, 2531393323176157932L);


        columnBuilder = tableBuilder.property("permissions", 9);
        columnBuilder.id(27, 8035839804787286624L);


        columnBuilder = tableBuilder.property("agreementVersion", 9);
        columnBuilder.id(30, 2628642505074289756L);


        columnBuilder = tableBuilder.property("teacherId", "TeacherProfile", "teacher", 11);
        columnBuilder.id(28, 7580969429060684345L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(11, 1285722098050840542L);


        columnBuilder = tableBuilder.property("guardianId", "GuardianProfile", "guardian", 11);
        columnBuilder.id(29, 2193291123704354492L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(12, 8505596443777686509L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 18, with consecutive property ids 1 to 6 in declaration order, no numeric field other
     * than _id and no links.
     */
    public static void defineNewsTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("News");
        tableBuilder.id(18, 6097984190242678391L);
        tableBuilder.lastPropertyId(6, 1177989751762825612L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 3860422252714806136L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("id", 9);
        columnBuilder.id(2, 2232237560817279214L);


        columnBuilder = tableBuilder.property("schoolId", 9);
        columnBuilder.id(3, 5525247586642850937L);


        columnBuilder = tableBuilder.property("title", 9);
        columnBuilder.id(4, 6490731054527857002L);


        columnBuilder = tableBuilder.property("img", 9);
        columnBuilder.id(5, 8349731379684898737L);


        columnBuilder = tableBuilder.property("detailUrl", 9);
        columnBuilder.id(6, 1177989751762825612L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 12. The declared property ids are 1, 2, 4, 6, 9, 10 and 11, so 3, 5, 7 and 8 are
     * unused, and detailData holds the lastPropertyId pair.
     */
    public static void defineNotifyMessageDataTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("NotifyMessageData");
        tableBuilder.id(12, 5860802865282979967L);
        tableBuilder.lastPropertyId(11, 7784952967045522512L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 3209683467660442986L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("notifyType", 9);
        columnBuilder.id(2, 5747985185363674438L);


        columnBuilder = tableBuilder.property("data", 9);
        columnBuilder.id(4, 8783802238270784032L);


        columnBuilder = tableBuilder.property("time", 6);
        columnBuilder.id(10, 1014187685777112790L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("detailData", 9);
        columnBuilder.id(11, 7784952967045522512L);


        columnBuilder = tableBuilder.property("removed", 1);
        columnBuilder.id(6, 1031879536519821658L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("subKey", 9);
        columnBuilder.id(9, 6990768722772930081L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 10, the target of the patrolId links in PatrolObject and PatrolRecord. It has no _id:
     * its key is id, with property id 2 and flags 129, and no property takes id 1.
     */
    public static void definePatrolTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("Patrol");
        tableBuilder.id(10, 3260361080146090739L);
        tableBuilder.lastPropertyId(7, 1350678834072502439L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("id", 6);
        columnBuilder.id(2, 2979703391055211886L);
        columnBuilder.flags(129);


        columnBuilder = tableBuilder.property("name", 9);
        columnBuilder.id(3, 305703584332629482L);


        columnBuilder = tableBuilder.property("address", 9);
        columnBuilder.id(4, 4092098239448052766L);


        columnBuilder = tableBuilder.property("areaId", 6);
        columnBuilder.id(5, 236116133706388577L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("areaName", 9);
        columnBuilder.id(6, 801375281459184119L);


        columnBuilder = tableBuilder.property("qrCodeId", 9);
        columnBuilder.id(7, 1350678834072502439L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 9, the target of PatrolObjectRecord's patrolObjectId link. It is keyed like Patrol by
     * id with flags 129, and property id 1 is unused here too.
     */
    public static void definePatrolObjectTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("PatrolObject");
        tableBuilder.id(9, 1272504746866324549L);
        tableBuilder.lastPropertyId(7, 5957104845425485223L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("id", 6);
        columnBuilder.id(2, 6296171244253105699L);
        columnBuilder.flags(129);


        columnBuilder = tableBuilder.property("name", 9);
        columnBuilder.id(3, 5941480383383669370L);


        columnBuilder = tableBuilder.property("desc", 9);
        columnBuilder.id(5, 3815226688219911444L);


        columnBuilder = tableBuilder.property("imgForce", 1);
        columnBuilder.id(6, 4878671168780095878L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("lastUpdateTime", 6);
        columnBuilder.id(7, 5957104845425485223L);
        columnBuilder.flags(4);


        // patrolId is declared last but holds property id 4, between name and desc. Its index id 7
        // lies among those of the Patrol tables, 5 to 8.
        columnBuilder = tableBuilder.property("patrolId", "Patrol", "patrol", 11);
        columnBuilder.id(4, 4441046404533044596L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(7, 7538343913918804026L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 8. Its key is id, with property id 7 and flags 1, and that same pair is
     * lastPropertyId, so lastPropertyId follows the highest number rather than the key.
     */
    public static void definePatrolObjectRecordTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("PatrolObjectRecord");
        tableBuilder.id(8, 3958204369552927570L);
        tableBuilder.lastPropertyId(7, 5656136090975177977L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("id", 6);
        columnBuilder.id(7, 5656136090975177977L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("isOk", 1);
        columnBuilder.id(2, 7959768170571390135L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("desc", 9);
        columnBuilder.id(3, 881683373234561123L);


        columnBuilder = tableBuilder.property("imagesUrlOrPath", 9);
        columnBuilder.id(4, 3275759234811332970L);


        // The two links here, to PatrolRecord and PatrolObject, take property ids 5 and 6 and
        // index ids 5 and 6.
        columnBuilder = tableBuilder.property("patrolRecordId", "PatrolRecord", "patrolRecord", 11);
        columnBuilder.id(5, 6161187374373742405L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(5, 1272007166111444675L);


        columnBuilder = tableBuilder.property("patrolObjectId", "PatrolObject", "patrolObject", 11);
        columnBuilder.id(6, 1624041291861757800L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(6, 7620990660887799590L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 7 keeps two id-like fields side by side: _id, property 10 with flags 1, and a
     * separate numeric id, property 4 with flags 4. patrolCacheId, property 11, holds the
     * lastPropertyId pair, and property 1 is unused.
     */
    public static void definePatrolRecordTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("PatrolRecord");
        tableBuilder.id(7, 1862663304316429029L);
        tableBuilder.lastPropertyId(11, 709090852183288376L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(10, 8118783834717916063L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("id", 6);
        columnBuilder.id(4, 6102213078984694485L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("isCache", 1);
        columnBuilder.id(5, 4435677411812184291L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("taskId", 6);
        columnBuilder.id(6, 5836478358592789882L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("timeRange", 9);
        columnBuilder.id(7, 859258442983434240L);


        columnBuilder = tableBuilder.property("patrolCacheId", 6);
        columnBuilder.id(11, 709090852183288376L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("time", 6);
        columnBuilder.id(2, 4062740335690749039L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("extraDesc", 9);
        columnBuilder.id(8, 4960162408160258469L);


        columnBuilder = tableBuilder.property("extraImagesUrlOrPath", 9);
        columnBuilder.id(9, 8632135967922563663L);


        columnBuilder = tableBuilder.property("patrolId", "Patrol", "patrol", 11);
        columnBuilder.id(3, 8099954570125364553L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(8, 3041323447115424865L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 13: _id with flags 129, then two string properties. lastPropertyId matches
     * robotUserId, property 3.
     */
    public static void definePropertiesTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("Properties");
        tableBuilder.id(13, 4983609945437571960L);
        tableBuilder.lastPropertyId(3, 6795243618757132263L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 5307471084231273301L);
        columnBuilder.flags(129);


        columnBuilder = tableBuilder.property("robotPmId", 9);
        columnBuilder.id(2, 91441903893199638L);


        columnBuilder = tableBuilder.property("robotUserId", 9);
        columnBuilder.id(3, 6795243618757132263L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 16: _id takes property id 9, the string id takes 1, and uuid takes 11, which is the
     * lastPropertyId pair. Declaration order and id order differ for all three.
     */
    public static void definePushMessageTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("PushMessage");
        tableBuilder.id(16, 5088763823763213883L);
        tableBuilder.lastPropertyId(11, 8837024879734993536L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(9, 4062421798273557167L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("uuid", 9);
        columnBuilder.id(11, 8837024879734993536L);


        columnBuilder = tableBuilder.property("id", 9);
        columnBuilder.id(1, 3445283403135408487L);


        columnBuilder = tableBuilder.property("type", 9);
        columnBuilder.id(2, 6626053146130537026L);


        columnBuilder = tableBuilder.property("subType", 9);
        columnBuilder.id(3, 8288717959758578566L);


        columnBuilder = tableBuilder.property("title", 9);
        columnBuilder.id(4, 2473488514131732136L);


        columnBuilder = tableBuilder.property("msg", 9);
        columnBuilder.id(5, 4198472766177227026L);


        columnBuilder = tableBuilder.property("image", 9);
        columnBuilder.id(6, 377538525329328684L);


        columnBuilder = tableBuilder.property("link", 9);
        columnBuilder.id(7, 7336127958007006574L);


        columnBuilder = tableBuilder.property("time", 6);
        columnBuilder.id(8, 327030753765421506L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("read", 1);
        columnBuilder.id(10, 404396633819024948L);
        columnBuilder.flags(4);

        tableBuilder.entityDone();


    }

    /**
     * Entity 17. Its string id has flags 2080 and index id 13, the highest index id in the class
     * and the pair that buildSchemaBytes passes to lastIndexId.
     */
    public static void defineStudentProfileTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("StudentProfile");
        tableBuilder.id(17, 8983707001190352377L);
        tableBuilder.lastPropertyId(13, 1173975365520631104L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 6849105822029119115L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("id", 9);
        columnBuilder.id(2, 4427607298723101808L);
        columnBuilder.flags(2080);
        columnBuilder.indexId(13, 6356410890592129188L);


        columnBuilder = tableBuilder.property("name", 9);
        columnBuilder.id(3, 1731935775799040553L);


        columnBuilder = tableBuilder.property("classId", 9);
        columnBuilder.id(12, 7085353576931319685L);


        columnBuilder = tableBuilder.property("className", 9);
        columnBuilder.id(4, 2087020963024792886L);


        columnBuilder = tableBuilder.property("grade", 9);
        columnBuilder.id(5, 3643498102533807528L);


        columnBuilder = tableBuilder.property("photoUrl", 9);
        columnBuilder.id(6, 4674511029262421939L);


        columnBuilder = tableBuilder.property("sex", 9);
        columnBuilder.id(7, 74912298435983238L);


        columnBuilder = tableBuilder.property("schoolId", 9);
        columnBuilder.id(8, 494387395093612706L);


        columnBuilder = tableBuilder.property("schoolName", 9);
        columnBuilder.id(9, 5320886839650912678L);


        columnBuilder = tableBuilder.property("schoolType", 9);
        columnBuilder.id(13, 1173975365520631104L);


        columnBuilder = tableBuilder.property("schoolMap", 9);
        columnBuilder.id(11, 7811304722711408181L);


        columnBuilder = tableBuilder.property("selected", 1);
        columnBuilder.id(10, 520030749728303377L);
        columnBuilder.flags(4);

        tableBuilder.entityDone();


    }

    /**
     * Entity 19, with consecutive property ids 1 to 10 in declaration order; selected, property
     * 10, holds the lastPropertyId pair.
     */
    public static void defineTeacherDeptProfileTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("TeacherDeptProfile");
        tableBuilder.id(19, 1628945343694525439L);
        tableBuilder.lastPropertyId(10, 7300004498039927224L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 1911294813952841338L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("code", 9);
        columnBuilder.id(2, 4660862230023080009L);


        columnBuilder = tableBuilder.property("deptId", 9);
        columnBuilder.id(3, 6057447347564459030L);


        columnBuilder = tableBuilder.property("deptName", 9);
        columnBuilder.id(4, 3585576944041520987L);


        columnBuilder = tableBuilder.property("schoolId", 9);
        columnBuilder.id(5, 7628419066107106699L);


        columnBuilder = tableBuilder.property("schoolCode", 9);
        columnBuilder.id(6, 8924981499646349843L);


        columnBuilder = tableBuilder.property("schoolName", 9);
        columnBuilder.id(7, 5904386156454094252L);


        columnBuilder = tableBuilder.property("schoolType", 9);
        columnBuilder.id(8, 800860303758462183L);


        columnBuilder = tableBuilder.property("schoolAddress", 9);
        columnBuilder.id(9, 1812971945251995535L);


        columnBuilder = tableBuilder.property("selected", 1);
        columnBuilder.id(10, 7300004498039927224L);
        columnBuilder.flags(4);

        tableBuilder.entityDone();


    }

    /**
     * Entity 14, the target of MyProfile's teacherId link. Only property ids 1, 3 and 4 are
     * declared, yet lastPropertyId records 11 with a uid that no property here uses.
     */
    public static void defineTeacherProfileTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("TeacherProfile");
        tableBuilder.id(14, 2125949077814556593L);
        tableBuilder.lastPropertyId(11, 6304455004781868174L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 1173116109292021629L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("type", 9);
        columnBuilder.id(3, 3473337864920261101L);


        columnBuilder = tableBuilder.property("photoUrl", 9);
        columnBuilder.id(4, 7431586562735510389L);

        tableBuilder.entityDone();


    }

    /**
     * Entity 2, the target of DiscussMemberProfile's userProfileId link. Its string id has flags
     * 2048 and index id 2, rather than the flags 2080 on StudentProfile's id.
     */
    public static void defineUserProfileTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("UserProfile");
        tableBuilder.id(2, 3969391096820246860L);
        tableBuilder.lastPropertyId(24, 6756152904132617337L);
        tableBuilder.flags(1);

        PropertyBuilder columnBuilder = tableBuilder.property("_id", 6);
        columnBuilder.id(1, 3468262697283666903L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.property("id", 9);
        columnBuilder.id(2, 24995657529680824L);
        // A string property gets an index id only where its flags call is followed by indexId, as
        // here and in StudentProfile.
        columnBuilder.flags(2048);
        columnBuilder.indexId(2, 5893692771583153859L);


        columnBuilder = tableBuilder.property("nickName", 9);
        columnBuilder.id(11, 2576288497956301785L);


        columnBuilder = tableBuilder.property("realName", 9);
        columnBuilder.id(12, 6392446964578445158L);


        columnBuilder = tableBuilder.property("sex", 9);
        columnBuilder.id(4, 3063771074093174795L);


        columnBuilder = tableBuilder.property("photoUrl", 9);
        columnBuilder.id(23, 4670730990092437048L);


        columnBuilder = tableBuilder.property("phoneNo", 9);
        columnBuilder.id(14, 6658896700152413312L);


        columnBuilder = tableBuilder.property("accountId", 9);
        columnBuilder.id(16, 4385236979067039813L);


        columnBuilder = tableBuilder.property("type", 9);
        columnBuilder.id(21, 4844703941894284428L);


        columnBuilder = tableBuilder.property("myFriend", 1);
        columnBuilder.id(17, 5923981639233832785L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("othersFriend", 1);
        columnBuilder.id(18, 287134442285190075L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("accountDeleted", 1);
        columnBuilder.id(24, 6756152904132617337L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.property("remark", 9);
        columnBuilder.id(19, 271374178796736272L);


        columnBuilder = tableBuilder.property("modifiedTime", 6);
        columnBuilder.id(20, 8463190021622411538L);
        columnBuilder.flags(4);

        tableBuilder.entityDone();


    }

    /**
     * DriveUpload, a drive upload in progress or done, is table 4; its parts are relation 3.
     */
    public static void defineDriveUploadTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("DriveUpload");
        tableBuilder.id(4, 7543888826096541794L);
        tableBuilder.lastPropertyId(19, 1000720540203976643L);
        tableBuilder.flags(1);

        // The Drive tables set each property in one chained statement, with ids 1 to 19 in
        // declaration order. Only _id sets flags, so the numeric properties here carry none.
        tableBuilder.property("_id", 6).id(1, 547855398833874345L).flags(1);
        tableBuilder.property("name", 9).id(2, 298626875631030589L);
        tableBuilder.property("parentId", 9).id(3, 2845149656415109274L);
        tableBuilder.property("ext", 9).id(4, 8292026576722954952L);
        tableBuilder.property("businessKey", 9).id(5, 8882237033937963564L);
        tableBuilder.property("businessType", 9).id(6, 8094627878503652191L);
        tableBuilder.property("objectName", 9).id(7, 5067915299075084801L);
        tableBuilder.property("filePath", 9).id(8, 1766778720437529177L);
        tableBuilder.property("fileMD5", 9).id(9, 1546095966654346524L);
        // uploadId, nextPartNumber, partSize and completeMultipartUpload appear only in this
        // entity. DriveDownload repeats the remaining fields in the same order, with ids from
        // totalSize on lowered by 4; totalSize, for example, is 14 here and 10 there.
        tableBuilder.property("uploadId", 9).id(10, 5076257445557040457L);
        tableBuilder.property("nextPartNumber", 5).id(11, 7759221805630890571L);
        tableBuilder.property("partSize", 5).id(12, 3549375154840789078L);
        tableBuilder.property("completeMultipartUpload", 1).id(13, 4125089573596940805L);
        tableBuilder.property("totalSize", 6).id(14, 1043563983565757784L);
        tableBuilder.property("currentSize", 6).id(15, 2636908922118229768L);
        tableBuilder.property("businessId", 9).id(16, 8000897098206601001L);
        tableBuilder.property("status", 9).id(17, 247533582402279483L);
        tableBuilder.property("errorMessage", 9).id(18, 1368190269734428141L);
        // startTime, the highest property id at 19, is declared with the string type code and
        // holds the lastPropertyId pair.
        tableBuilder.property("startTime", 9).id(19, 1000720540203976643L);
        // The arguments are the relation name, its id and uid, then the target entity's id and
        // uid. The target pair, 20 with its uid, equals DriveUploadPart's entity pair, and the
        // relation pair reappears in lastRelationId.
        tableBuilder.relation("partList", 3, 3270496573559822736L, 20, 8141481742924647959L);
        tableBuilder.entityDone();
    }

    /**
     * DriveDownload, a drive download in progress or done, is table 11.
     */
    public static void defineDriveDownloadTable(ModelBuilder schemaBuilder) {
        // Entity 11, with consecutive property ids 1 to 15 and no relation; its field list is
        // DriveUpload's without the four multipart fields.
        EntityBuilder tableBuilder = schemaBuilder.entity("DriveDownload");
        tableBuilder.id(11, 142545738399455358L);
        tableBuilder.lastPropertyId(15, 5117245018274656295L);
        tableBuilder.flags(1);

        tableBuilder.property("_id", 6).id(1, 162813492822345301L).flags(1);
        tableBuilder.property("name", 9).id(2, 1230274559710614443L);
        tableBuilder.property("parentId", 9).id(3, 4463568266652379764L);
        tableBuilder.property("ext", 9).id(4, 2650209404581585989L);
        tableBuilder.property("businessKey", 9).id(5, 4470998335929849277L);
        tableBuilder.property("businessType", 9).id(6, 3994545471329384237L);
        tableBuilder.property("objectName", 9).id(7, 1303465575448244735L);
        tableBuilder.property("filePath", 9).id(8, 5114730933339483909L);
        tableBuilder.property("fileMD5", 9).id(9, 7608837984925513466L);
        tableBuilder.property("totalSize", 6).id(10, 1010706515729339484L);
        tableBuilder.property("currentSize", 6).id(11, 1294144517931662080L);
        tableBuilder.property("businessId", 9).id(12, 2241497151737345540L);
        tableBuilder.property("status", 9).id(13, 1021982918350831979L);
        tableBuilder.property("errorMessage", 9).id(14, 5430940373142556393L);
        tableBuilder.property("startTime", 9).id(15, 5117245018274656295L);
        tableBuilder.entityDone();
    }

    /**
     * DriveUploadPart, the parts of a drive upload already sent, is table 20.
     */
    public static void defineDriveUploadPartTable(ModelBuilder schemaBuilder) {
        EntityBuilder tableBuilder = schemaBuilder.entity("DriveUploadPart");
        // This entity pair, 20 with its uid, is the highest entity id and reappears both in
        // lastEntityId and as DriveUpload's relation target.
        tableBuilder.id(20, 8141481742924647959L);
        tableBuilder.lastPropertyId(3, 3404513511506903387L);
        tableBuilder.flags(1);

        tableBuilder.property("_id", 6).id(1, 6505680025982834044L).flags(1);
        tableBuilder.property("resultTag", 9).id(2, 357447372947522779L);
        // partNumber, type code 5 with no flags, holds the lastPropertyId pair 3.
        tableBuilder.property("partNumber", 5).id(3, 3404513511506903387L);
        tableBuilder.entityDone();
    }

    /**
     * Produces the schema bytes that createSchema hands to BoxStoreBuilder. Index ids 3, 4 and 9 are
     * assigned to nothing in this file.
     */
    public static byte[] buildSchemaBytes() {
        // A new ModelBuilder per call, so each call assembles the full model from scratch.
        ModelBuilder schemaBuilder = new ModelBuilder();
        // Each last id pair copies a pair used below: entity 20 is DriveUploadPart, index 13 is
        // StudentProfile's id, and relation 3 is DriveUpload's partList. Entity ids 1 to 20 each
        // occur exactly once across the twenty define methods.
        schemaBuilder.lastEntityId(20, 8141481742924647959L);
        schemaBuilder.lastIndexId(13, 6356410890592129188L);
        schemaBuilder.lastRelationId(3, 3270496573559822736L);

        // The define calls run in the same order as the entity registrations in createSchema.
        // Every id is passed explicitly, so the call order does not pick any id.
        defineFriendRequestTable(schemaBuilder);
        defineDiscussMemberProfileTable(schemaBuilder);
        defineUserProfileTable(schemaBuilder);
        defineNotifyMessageDataTable(schemaBuilder);
        defineDiscussProfileTable(schemaBuilder);
        defineTeacherProfileTable(schemaBuilder);
        definePatrolObjectRecordTable(schemaBuilder);
        definePatrolObjectTable(schemaBuilder);
        definePatrolRecordTable(schemaBuilder);
        definePushMessageTable(schemaBuilder);
        defineStudentProfileTable(schemaBuilder);
        defineTeacherDeptProfileTable(schemaBuilder);
        defineMyProfileTable(schemaBuilder);
        defineNewsTable(schemaBuilder);
        definePatrolTable(schemaBuilder);
        defineGuardianProfileTable(schemaBuilder);
        definePropertiesTable(schemaBuilder);
        defineDriveUploadTable(schemaBuilder);
        defineDriveDownloadTable(schemaBuilder);
        defineDriveUploadPartTable(schemaBuilder);


        // Serializes all twenty entities and the last id pairs into the byte array that
        // createSchema consumes.
        return schemaBuilder.build();

    }

    public static BoxStoreBuilder createSchema() {
        // Each call rebuilds the model bytes through buildSchemaBytes before wrapping them.
        BoxStoreBuilder dbBuilder = new BoxStoreBuilder(buildSchemaBytes());
        // Registers one entity info object per define method, 20 in all, in the same order as the
        // define calls in buildSchemaBytes; the builder is returned without being built.
        dbBuilder.entity(FriendRequestInfo.instance);
        dbBuilder.entity(DiscussMemberProfileInfo.__INSTANCE);
        dbBuilder.entity(UserProfileInfo.INSTANCE);
        dbBuilder.entity(NotifyMessageDataProperties.INSTANCE);
        dbBuilder.entity(DiscussProfileInfo.INSTANCE);
        dbBuilder.entity(TeacherProfileEntityInfo._INSTANCE);
        dbBuilder.entity(PatrolObjectRecordEntityInfo.instance);
        dbBuilder.entity(PatrolObjectEntityInfo.instance);
        dbBuilder.entity(PatrolRecordEntityInfo.instance);
        dbBuilder.entity(PushMessageTable.instance);
        dbBuilder.entity(StudentProfileInfo.INSTANCE);
        dbBuilder.entity(TeacherDeptProfileProperties.INSTANCE);
        dbBuilder.entity(MyProfileMeta.INSTANCE);
        dbBuilder.entity(NewsEntityInfo.instance);
        dbBuilder.entity(PatrolEntityInfo.instance);
        dbBuilder.entity(GuardianProfileInfo.instance);
        dbBuilder.entity(PropertiesEntityInfo.instance);
        dbBuilder.entity(DriveUploadProperties.ENTITY_INFO);
        dbBuilder.entity(DriveDownloadProperties.ENTITY_INFO);
        dbBuilder.entity(DriveUploadPartProperties.ENTITY_INFO);

        return dbBuilder;
    }

}
