package unnamed;

import unnamed.SchemaBuilder.ColumnBuilder;
import unnamed.SchemaBuilder.TableBuilder;

/**
 * Each table, column and index is given a small id plus a long uid. The last*Id calls record the
 * highest pair of each kind. Most tables key on "_id" with type 6 and flags 1. Patrol,
 * PatrolObject, PatrolObjectRecord and Properties use a different key.
 */
public class TableSchemas {
    /**
     * DiscussMemberProfile is table 1. Column ids do not follow declaration order, and id 4 is not
     * used here. lastColumnId repeats the id and uid of "extra", which at 9 is the highest.
     */
    public static void defineDiscussMemberProfileTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("DiscussMemberProfile");
        tableBuilder.id(1, 8070591696440539094L);
        tableBuilder.lastColumnId(9, 7069350876203758514L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 2214338724280788553L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("memberId", 9);
        columnBuilder.id(8, 4806256191730874707L);


        columnBuilder = tableBuilder.column("discussId", 9);
        columnBuilder.id(2, 3933014535280390084L);


        columnBuilder = tableBuilder.column("nickInDiscuss", 9);
        columnBuilder.id(3, 4186562924272793637L);


        columnBuilder = tableBuilder.column("extra", 9);
        columnBuilder.id(9, 7069350876203758514L);


        columnBuilder = tableBuilder.column("modifiedTime", 6);
        columnBuilder.id(6, 7009835928925629258L);
        columnBuilder.flags(4);


        // The target table and property are named by string, so UserProfile can be defined after
        // this table, as buildSchemaBytes does. This relation takes index id 1, and the next one
        // takes 10.
        columnBuilder = tableBuilder.relationColumn("userProfileId", "UserProfile", "userProfile", 11);
        columnBuilder.id(5, 425347571453284250L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(1, 5168596946104523335L);


        columnBuilder = tableBuilder.relationColumn("discussProfileId", "DiscussProfile", "discussProfile", 11);
        columnBuilder.id(7, 1506624632198046865L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(10, 2604815509718617282L);

        tableBuilder.done();


    }

    /**
     * DiscussProfile is table 3. Column ids 5-7, 9-11 and 13 are not used here. lastColumnId
     * repeats memberPhotos (17), even though discussType (15) is declared after it.
     */
    public static void defineDiscussProfileTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("DiscussProfile");
        tableBuilder.id(3, 343854655010263758L);
        tableBuilder.lastColumnId(17, 7628609875607491515L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 5270754479093059835L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("id", 9);
        columnBuilder.id(2, 4960133808253193897L);


        columnBuilder = tableBuilder.column("name", 9);
        columnBuilder.id(3, 1600551040185166191L);


        columnBuilder = tableBuilder.column("classId", 9);
        columnBuilder.id(4, 2075077412435530614L);


        columnBuilder = tableBuilder.column("owner", 9);
        columnBuilder.id(8, 4297432209411936071L);


        columnBuilder = tableBuilder.column("modifiedTime", 6);
        columnBuilder.id(12, 8813692398673542337L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("itemsModifiedTime", 6);
        columnBuilder.id(14, 8064336449855340477L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("mine", 1);
        columnBuilder.id(16, 8293226439646553783L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("memberPhotos", 9);
        columnBuilder.id(17, 7628609875607491515L);


        columnBuilder = tableBuilder.column("discussType", 9);
        columnBuilder.id(15, 6248984473268529450L);

        tableBuilder.done();


    }

    /**
     * FriendRequest is table 6. Its column ids run 1 to 7 in declaration order, and lastColumnId
     * repeats hasRead.
     */
    public static void defineFriendRequestTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("FriendRequest");
        tableBuilder.id(6, 6649864709571883118L);
        tableBuilder.lastColumnId(7, 4437599819771528897L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 7995562154278535255L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("userId", 9);
        columnBuilder.id(2, 3769933811359610624L);


        columnBuilder = tableBuilder.column("message", 9);
        columnBuilder.id(3, 5885302234788488919L);


        columnBuilder = tableBuilder.column("type", 5);
        columnBuilder.id(4, 6521728443157826962L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("iSent", 1);
        columnBuilder.id(5, 359704400557160307L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("time", 6);
        columnBuilder.id(6, 1417993479970969776L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("hasRead", 1);
        columnBuilder.id(7, 4437599819771528897L);
        columnBuilder.flags(4);

        tableBuilder.done();


    }

    /**
     * GuardianProfile is table 15. visitorId has id 3 but is declared before photoUrl (2).
     * lastColumnId follows the highest id, not the last column declared.
     */
    public static void defineGuardianProfileTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("GuardianProfile");
        tableBuilder.id(15, 5794893595101287402L);
        tableBuilder.lastColumnId(3, 8552653828525491559L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 6273675398816291321L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("visitorId", 9);
        columnBuilder.id(3, 8552653828525491559L);


        columnBuilder = tableBuilder.column("photoUrl", 9);
        columnBuilder.id(2, 6371222482772920190L);

        tableBuilder.done();


    }

    /**
     * MyProfile is table 5. Column ids jump from 1 to 14, and 2-13, 16-19, 21, 23 and 25 are not
     * used here. lastColumnId repeats agreementVersion (30), while the relation columns declared
     * after it carry 28 and 29.
     */
    public static void defineMyProfileTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("MyProfile");
        tableBuilder.id(5, 4428308203598251030L);
        tableBuilder.lastColumnId(30, 2628642505074289756L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 1109663379171604094L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("userId", 9);
        columnBuilder.id(14, 7530419358874819584L);


        columnBuilder = tableBuilder.column("jwtToken", 9);
        columnBuilder.id(15, 7418592836721614359L);


        columnBuilder = tableBuilder.column("oldToken", 9);
        columnBuilder.id(24, 3956129241496658571L);


        columnBuilder = tableBuilder.column("pmPassword", 9);
        columnBuilder.id(20, 1991234962691407279L);


        columnBuilder = tableBuilder.column("accountPassword", 9);
        columnBuilder.id(26, 9005326719823410704L);


        columnBuilder = tableBuilder.column("weChatOpenId", 9);
        columnBuilder.id(22, 2531393323176157932L);


        columnBuilder = tableBuilder.column("permissions", 9);
        columnBuilder.id(27, 8035839804787286624L);


        columnBuilder = tableBuilder.column("agreementVersion", 9);
        columnBuilder.id(30, 2628642505074289756L);


        // Index ids 11 and 12 belong to this table's two relations.
        columnBuilder = tableBuilder.relationColumn("teacherId", "TeacherProfile", "teacher", 11);
        columnBuilder.id(28, 7580969429060684345L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(11, 1285722098050840542L);


        columnBuilder = tableBuilder.relationColumn("guardianId", "GuardianProfile", "guardian", 11);
        columnBuilder.id(29, 2193291123704354492L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(12, 8505596443777686509L);

        tableBuilder.done();


    }

    /**
     * News is table 18. Its column ids run 1 to 6 in declaration order, and lastColumnId repeats
     * detailUrl.
     */
    public static void defineNewsTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("News");
        tableBuilder.id(18, 6097984190242678391L);
        tableBuilder.lastColumnId(6, 1177989751762825612L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 3860422252714806136L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("id", 9);
        columnBuilder.id(2, 2232237560817279214L);


        columnBuilder = tableBuilder.column("schoolId", 9);
        columnBuilder.id(3, 5525247586642850937L);


        columnBuilder = tableBuilder.column("title", 9);
        columnBuilder.id(4, 6490731054527857002L);


        columnBuilder = tableBuilder.column("img", 9);
        columnBuilder.id(5, 8349731379684898737L);


        columnBuilder = tableBuilder.column("detailUrl", 9);
        columnBuilder.id(6, 1177989751762825612L);

        tableBuilder.done();


    }

    /**
     * NotifyMessageData is table 12. Column ids 3, 5, 7 and 8 are not used here. removed (6) and
     * subKey (9) are declared after detailData (11), which is the one lastColumnId repeats.
     */
    public static void defineNotifyMessageDataTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("NotifyMessageData");
        tableBuilder.id(12, 5860802865282979967L);
        tableBuilder.lastColumnId(11, 7784952967045522512L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 3209683467660442986L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("notifyType", 9);
        columnBuilder.id(2, 5747985185363674438L);


        columnBuilder = tableBuilder.column("data", 9);
        columnBuilder.id(4, 8783802238270784032L);


        columnBuilder = tableBuilder.column("time", 6);
        columnBuilder.id(10, 1014187685777112790L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("detailData", 9);
        columnBuilder.id(11, 7784952967045522512L);


        columnBuilder = tableBuilder.column("removed", 1);
        columnBuilder.id(6, 1031879536519821658L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("subKey", 9);
        columnBuilder.id(9, 6990768722772930081L);

        tableBuilder.done();


    }

    /**
     * Patrol is table 10 and has no "_id" column. Its key is "id", with column id 2 and flags 129
     * instead of the 1 used by "_id" keys. Column id 1 is not used.
     */
    public static void definePatrolTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("Patrol");
        tableBuilder.id(10, 3260361080146090739L);
        tableBuilder.lastColumnId(7, 1350678834072502439L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("id", 6);
        columnBuilder.id(2, 2979703391055211886L);
        columnBuilder.flags(129);


        columnBuilder = tableBuilder.column("name", 9);
        columnBuilder.id(3, 305703584332629482L);


        columnBuilder = tableBuilder.column("address", 9);
        columnBuilder.id(4, 4092098239448052766L);


        columnBuilder = tableBuilder.column("areaId", 6);
        columnBuilder.id(5, 236116133706388577L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("areaName", 9);
        columnBuilder.id(6, 801375281459184119L);


        columnBuilder = tableBuilder.column("qrCodeId", 9);
        columnBuilder.id(7, 1350678834072502439L);

        tableBuilder.done();


    }

    /**
     * PatrolObject is table 9 and has the same key shape as Patrol. The patrolId relation is
     * declared last but has column id 4, and its index id is 7.
     */
    public static void definePatrolObjectTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("PatrolObject");
        tableBuilder.id(9, 1272504746866324549L);
        tableBuilder.lastColumnId(7, 5957104845425485223L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("id", 6);
        columnBuilder.id(2, 6296171244253105699L);
        columnBuilder.flags(129);


        columnBuilder = tableBuilder.column("name", 9);
        columnBuilder.id(3, 5941480383383669370L);


        columnBuilder = tableBuilder.column("desc", 9);
        columnBuilder.id(5, 3815226688219911444L);


        columnBuilder = tableBuilder.column("imgForce", 1);
        columnBuilder.id(6, 4878671168780095878L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("lastUpdateTime", 6);
        columnBuilder.id(7, 5957104845425485223L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.relationColumn("patrolId", "Patrol", "patrol", 11);
        columnBuilder.id(4, 4441046404533044596L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(7, 7538343913918804026L);

        tableBuilder.done();


    }

    /**
     * PatrolObjectRecord is table 8. Its key column is "id" with flags 1 and column id 7, the same
     * pair lastColumnId repeats.
     */
    public static void definePatrolObjectRecordTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("PatrolObjectRecord");
        tableBuilder.id(8, 3958204369552927570L);
        tableBuilder.lastColumnId(7, 5656136090975177977L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("id", 6);
        columnBuilder.id(7, 5656136090975177977L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("isOk", 1);
        columnBuilder.id(2, 7959768170571390135L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("desc", 9);
        columnBuilder.id(3, 881683373234561123L);


        columnBuilder = tableBuilder.column("imagesUrlOrPath", 9);
        columnBuilder.id(4, 3275759234811332970L);


        // The two relations here take index ids 5 and 6. They point at PatrolRecord and
        // PatrolObject, which are both defined later in buildSchemaBytes.
        columnBuilder = tableBuilder.relationColumn("patrolRecordId", "PatrolRecord", "patrolRecord", 11);
        columnBuilder.id(5, 6161187374373742405L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(5, 1272007166111444675L);


        columnBuilder = tableBuilder.relationColumn("patrolObjectId", "PatrolObject", "patrolObject", 11);
        columnBuilder.id(6, 1624041291861757800L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(6, 7620990660887799590L);

        tableBuilder.done();


    }

    /**
     * PatrolRecord is table 7. It keys on "_id" (column 10) and also has a separate type 6 "id"
     * column with flags 4. lastColumnId repeats patrolCacheId (11).
     */
    public static void definePatrolRecordTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("PatrolRecord");
        tableBuilder.id(7, 1862663304316429029L);
        tableBuilder.lastColumnId(11, 709090852183288376L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(10, 8118783834717916063L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("id", 6);
        columnBuilder.id(4, 6102213078984694485L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("isCache", 1);
        columnBuilder.id(5, 4435677411812184291L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("taskId", 6);
        columnBuilder.id(6, 5836478358592789882L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("timeRange", 9);
        columnBuilder.id(7, 859258442983434240L);


        columnBuilder = tableBuilder.column("patrolCacheId", 6);
        columnBuilder.id(11, 709090852183288376L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("time", 6);
        columnBuilder.id(2, 4062740335690749039L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("extraDesc", 9);
        columnBuilder.id(8, 4960162408160258469L);


        columnBuilder = tableBuilder.column("extraImagesUrlOrPath", 9);
        columnBuilder.id(9, 8632135967922563663L);


        columnBuilder = tableBuilder.relationColumn("patrolId", "Patrol", "patrol", 11);
        columnBuilder.id(3, 8099954570125364553L);
        columnBuilder.flags(1548);
        columnBuilder.indexId(8, 3041323447115424865L);

        tableBuilder.done();


    }

    /**
     * Properties is table 14? No: it is table 13. Its "_id" carries flags 129, as Patrol's key
     * does, rather than 1.
     */
    public static void definePropertiesTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("Properties");
        tableBuilder.id(13, 4983609945437571960L);
        tableBuilder.lastColumnId(3, 6795243618757132263L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 5307471084231273301L);
        columnBuilder.flags(129);


        columnBuilder = tableBuilder.column("robotPmId", 9);
        columnBuilder.id(2, 91441903893199638L);


        columnBuilder = tableBuilder.column("robotUserId", 9);
        columnBuilder.id(3, 6795243618757132263L);

        tableBuilder.done();


    }

    /**
     * PushMessage is table 16. "_id" is column 9 and uuid is column 11, yet both are declared
     * before columns 1-8. lastColumnId repeats uuid.
     */
    public static void definePushMessageTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("PushMessage");
        tableBuilder.id(16, 5088763823763213883L);
        tableBuilder.lastColumnId(11, 8837024879734993536L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(9, 4062421798273557167L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("uuid", 9);
        columnBuilder.id(11, 8837024879734993536L);


        columnBuilder = tableBuilder.column("id", 9);
        columnBuilder.id(1, 3445283403135408487L);


        columnBuilder = tableBuilder.column("type", 9);
        columnBuilder.id(2, 6626053146130537026L);


        columnBuilder = tableBuilder.column("subType", 9);
        columnBuilder.id(3, 8288717959758578566L);


        columnBuilder = tableBuilder.column("title", 9);
        columnBuilder.id(4, 2473488514131732136L);


        columnBuilder = tableBuilder.column("msg", 9);
        columnBuilder.id(5, 4198472766177227026L);


        columnBuilder = tableBuilder.column("image", 9);
        columnBuilder.id(6, 377538525329328684L);


        columnBuilder = tableBuilder.column("link", 9);
        columnBuilder.id(7, 7336127958007006574L);


        columnBuilder = tableBuilder.column("time", 6);
        columnBuilder.id(8, 327030753765421506L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("read", 1);
        columnBuilder.id(10, 404396633819024948L);
        columnBuilder.flags(4);

        tableBuilder.done();


    }

    /**
     * StudentProfile is table 17. Column ids follow neither declaration order nor a gapless run:
     * classId is 12, schoolType is 13 and selected is 10.
     */
    public static void defineStudentProfileTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("StudentProfile");
        tableBuilder.id(17, 8983707001190352377L);
        tableBuilder.lastColumnId(13, 1173975365520631104L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 6849105822029119115L);
        columnBuilder.flags(1);


        // Index id 13 is the highest index id in the file, and lastIndexId in buildSchemaBytes
        // repeats it with the same uid. This column has flags 2080, while UserProfile's indexed id
        // column has 2048.
        columnBuilder = tableBuilder.column("id", 9);
        columnBuilder.id(2, 4427607298723101808L);
        columnBuilder.flags(2080);
        columnBuilder.indexId(13, 6356410890592129188L);


        columnBuilder = tableBuilder.column("name", 9);
        columnBuilder.id(3, 1731935775799040553L);


        columnBuilder = tableBuilder.column("classId", 9);
        columnBuilder.id(12, 7085353576931319685L);


        columnBuilder = tableBuilder.column("className", 9);
        columnBuilder.id(4, 2087020963024792886L);


        columnBuilder = tableBuilder.column("grade", 9);
        columnBuilder.id(5, 3643498102533807528L);


        columnBuilder = tableBuilder.column("photoUrl", 9);
        columnBuilder.id(6, 4674511029262421939L);


        columnBuilder = tableBuilder.column("sex", 9);
        columnBuilder.id(7, 74912298435983238L);


        columnBuilder = tableBuilder.column("schoolId", 9);
        columnBuilder.id(8, 494387395093612706L);


        columnBuilder = tableBuilder.column("schoolName", 9);
        columnBuilder.id(9, 5320886839650912678L);


        columnBuilder = tableBuilder.column("schoolType", 9);
        columnBuilder.id(13, 1173975365520631104L);


        columnBuilder = tableBuilder.column("schoolMap", 9);
        columnBuilder.id(11, 7811304722711408181L);


        columnBuilder = tableBuilder.column("selected", 1);
        columnBuilder.id(10, 520030749728303377L);
        columnBuilder.flags(4);

        tableBuilder.done();


    }

    /**
     * TeacherDeptProfile is table 19, the highest table id, which lastTableId repeats with the
     * same uid. Its column ids run 1 to 10 in order.
     */
    public static void defineTeacherDeptProfileTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("TeacherDeptProfile");
        tableBuilder.id(19, 1628945343694525439L);
        tableBuilder.lastColumnId(10, 7300004498039927224L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 1911294813952841338L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("code", 9);
        columnBuilder.id(2, 4660862230023080009L);


        columnBuilder = tableBuilder.column("deptId", 9);
        columnBuilder.id(3, 6057447347564459030L);


        columnBuilder = tableBuilder.column("deptName", 9);
        columnBuilder.id(4, 3585576944041520987L);


        columnBuilder = tableBuilder.column("schoolId", 9);
        columnBuilder.id(5, 7628419066107106699L);


        columnBuilder = tableBuilder.column("schoolCode", 9);
        columnBuilder.id(6, 8924981499646349843L);


        columnBuilder = tableBuilder.column("schoolName", 9);
        columnBuilder.id(7, 5904386156454094252L);


        columnBuilder = tableBuilder.column("schoolType", 9);
        columnBuilder.id(8, 800860303758462183L);


        columnBuilder = tableBuilder.column("schoolAddress", 9);
        columnBuilder.id(9, 1812971945251995535L);


        columnBuilder = tableBuilder.column("selected", 1);
        columnBuilder.id(10, 7300004498039927224L);
        columnBuilder.flags(4);

        tableBuilder.done();


    }

    /**
     * TeacherProfile is table 14. lastColumnId is 11 with a uid of its own, but the columns here
     * use only ids 1, 3 and 4, so it matches no declared column.
     */
    public static void defineTeacherProfileTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("TeacherProfile");
        tableBuilder.id(14, 2125949077814556593L);
        tableBuilder.lastColumnId(11, 6304455004781868174L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 1173116109292021629L);
        columnBuilder.flags(1);


        columnBuilder = tableBuilder.column("type", 9);
        columnBuilder.id(3, 3473337864920261101L);


        columnBuilder = tableBuilder.column("photoUrl", 9);
        columnBuilder.id(4, 7431586562735510389L);

        tableBuilder.done();


    }

    /**
     * UserProfile is table 2. lastColumnId repeats accountDeleted (24). Column ids 3, 5-10, 13, 15
     * and 22 are not used here.
     */
    public static void defineUserProfileTable(SchemaBuilder schemaBuilder) {
        TableBuilder tableBuilder = schemaBuilder.table("UserProfile");
        tableBuilder.id(2, 3969391096820246860L);
        tableBuilder.lastColumnId(24, 6756152904132617337L);
        tableBuilder.flags(1);

        ColumnBuilder columnBuilder = tableBuilder.column("_id", 6);
        columnBuilder.id(1, 3468262697283666903L);
        columnBuilder.flags(1);


        // This column takes index id 2. No other index in the file uses it.
        columnBuilder = tableBuilder.column("id", 9);
        columnBuilder.id(2, 24995657529680824L);
        columnBuilder.flags(2048);
        columnBuilder.indexId(2, 5893692771583153859L);


        columnBuilder = tableBuilder.column("nickName", 9);
        columnBuilder.id(11, 2576288497956301785L);


        columnBuilder = tableBuilder.column("realName", 9);
        columnBuilder.id(12, 6392446964578445158L);


        columnBuilder = tableBuilder.column("sex", 9);
        columnBuilder.id(4, 3063771074093174795L);


        columnBuilder = tableBuilder.column("photoUrl", 9);
        columnBuilder.id(23, 4670730990092437048L);


        columnBuilder = tableBuilder.column("phoneNo", 9);
        columnBuilder.id(14, 6658896700152413312L);


        columnBuilder = tableBuilder.column("accountId", 9);
        columnBuilder.id(16, 4385236979067039813L);


        columnBuilder = tableBuilder.column("type", 9);
        columnBuilder.id(21, 4844703941894284428L);


        columnBuilder = tableBuilder.column("myFriend", 1);
        columnBuilder.id(17, 5923981639233832785L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("othersFriend", 1);
        columnBuilder.id(18, 287134442285190075L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("accountDeleted", 1);
        columnBuilder.id(24, 6756152904132617337L);
        columnBuilder.flags(4);


        columnBuilder = tableBuilder.column("remark", 9);
        columnBuilder.id(19, 271374178796736272L);


        columnBuilder = tableBuilder.column("modifiedTime", 6);
        columnBuilder.id(20, 8463190021622411538L);
        columnBuilder.flags(4);

        tableBuilder.done();


    }

    /**
     * Produces the schema bytes that createSchema hands to DbBuilder. Table ids 4 and 11 and index
     * ids 3, 4 and 9 are assigned to nothing in this file.
     */
    public static byte[] buildSchemaBytes() {
        SchemaBuilder schemaBuilder = new SchemaBuilder();
        schemaBuilder.lastTableId(19, 1628945343694525439L);
        schemaBuilder.lastIndexId(13, 6356410890592129188L);
        // No call in this file assigns a relation id, even though a last relation id is recorded.
        schemaBuilder.lastRelationId(2, 965316119568240433L);

        // Tables are added in the same order as the entity infos registered in createSchema.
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


        return schemaBuilder.build();

    }

    /**
     * Registers one entity info per table defined above, in the order buildSchemaBytes adds them.
     */
    public static DbBuilder createSchema() {
        DbBuilder dbBuilder = new DbBuilder(buildSchemaBytes());
        dbBuilder.entity(FriendRequestInfo.instance);
        dbBuilder.entity(DiscussMemberProfileInfo.instance);
        dbBuilder.entity(UserProfileInfo.INSTANCE);
        dbBuilder.entity(NotifyMessageDataProperties.INSTANCE);
        dbBuilder.entity(DiscussProfileInfo.INSTANCE);
        dbBuilder.entity(TeacherProfileEntityInfo.INSTANCE);
        dbBuilder.entity(PatrolObjectRecordInfo.INSTANCE);
        dbBuilder.entity(PatrolObjectInfo.INSTANCE);
        dbBuilder.entity(PatrolRecordInfo.INSTANCE);
        dbBuilder.entity(PushMessageTable.instance);
        dbBuilder.entity(StudentProfileInfo.INSTANCE);
        dbBuilder.entity(TeacherDeptProfileProperties.instance);
        dbBuilder.entity(MyProfileMeta.INSTANCE);
        dbBuilder.entity(NewsInfo.INSTANCE);
        dbBuilder.entity(PatrolEntityInfo.instance);
        dbBuilder.entity(GuardianProfileInfo.instance);
        dbBuilder.entity(PropertiesInfo.INSTANCE);

        return dbBuilder;
    }

}
