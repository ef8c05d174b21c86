/*
 * Builds the binary schema an ObjectBox store is opened with and registers the matching entity
 * metadata on a BoxStoreBuilder. builder() calls getModel(), which creates one ModelBuilder,
 * records the highest entity, index and relation id pairs, and then passes that same builder to
 * ten per-entity methods in a fixed sequence before encoding it with build(). Each per-entity
 * method opens an entity and gives it an id pair and a highest-property pair. It then adds
 * properties with their own id pairs, optional flags and index ids. Some entities also add links
 * that point at another entity by name or by its id pair. Many pairs are repeated in more than one
 * place, so changing a number in one method means matching it wherever it reappears.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Describes ten stored entity types as (number, long) pairs and passes the encoded result to BoxStoreBuilder.
 * The numbers are not positions: they have gaps and appear out of order, so existing pairs keep
 * their values and are never renumbered.
 */
public class MyObjectBox {

    /**
     * Passes the encoded model to the BoxStoreBuilder constructor, then registers one generated
     * __INSTANCE per entity. These ten calls name the same ten entities that getModel builds,
     * though in a different sequence. The builder is returned unbuilt.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(com.syrorix.im.entity.LTConversation_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTDiscussUser_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTServerProfile_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTSilenceConfig_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTMessage_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTDiscuss_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTReceiptUser_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTNameEntity_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTMAttachment_.__INSTANCE);
        builder.entity(com.syrorix.im.entity.LTLoginAddress_.__INSTANCE);
        return builder;
    }

    /**
     * Each entity method below writes into the same ModelBuilder, so all of them run after it is created
     * and before a() is called.
     */
    public static byte[] getModel() {
        // A new ModelBuilder is made on every call, so each getModel call encodes the whole model
        // again and returns a new array.
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each last* pair repeats the highest pair of its kind that the entity methods declare.
        // Entity 12 with this long is LTReceiptUser, index 7 with the next long is LTReceiptUser's
        // messageId index, and relation 3 is LTServerProfile's loginAddresses. Entity ids run from
        // 3 through 12, so 1 and 2 are not used.
        modelBuilder.lastEntityId(12, 8838577403999724104L);
        modelBuilder.lastIndexId(7, 6747166703118500203L);
        modelBuilder.lastRelationId(3, 1548770181121104755L);
        // Each entity method ends with entityDone, so calling them one after another finishes each
        // entity before the next entity() call opens another. All of them must run before build().
        buildEntityLTConversation(modelBuilder);
        buildEntityLTDiscussUser(modelBuilder);
        buildEntityLTServerProfile(modelBuilder);
        buildEntityLTSilenceConfig(modelBuilder);
        buildEntityLTMessage(modelBuilder);
        buildEntityLTDiscuss(modelBuilder);
        buildEntityLTReceiptUser(modelBuilder);
        buildEntityLTNameEntity(modelBuilder);
        buildEntityLTMAttachment(modelBuilder);
        buildEntityLTLoginAddress(modelBuilder);
        // build() encodes everything added above into the byte array that the BoxStoreBuilder
        // constructor takes.
        return modelBuilder.build();
    }

    /**
     * Declares LTConversation as entity 7 with six properties. Property id 5 is not used, and
     * lastPropertyId is 7 because extra carries id 7 with the same long.
     */
    public static void buildEntityLTConversation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTConversation");
        entityBuilder.id(7, 6193618583527271591L);
        entityBuilder.lastPropertyId(7, 8453606494001443318L);
        entityBuilder.flags(1);
        // In every entity the key property is named id, uses type code 6 and flags 1, and takes
        // property id 1, so property ids are numbered separately inside each entity.
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 8900987946531461704L);
                propertyBuilder.flags(1);

        // Properties with type code 9 set no flags, except ts in LTMessage and key in
        // LTSilenceConfig.
        propertyBuilder = entityBuilder.property("name", 9);
                propertyBuilder.id(2, 4059534272735000436L);

        propertyBuilder = entityBuilder.property("uid", 9);
                propertyBuilder.id(3, 1101125093013207713L);

        propertyBuilder = entityBuilder.property("type", 9);
                propertyBuilder.id(4, 9000045661298329857L);

        // Every property with type code 1 in this file carries flags 4.
        propertyBuilder = entityBuilder.property("top", 1);
                propertyBuilder.id(6, 3737970433546138363L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("extra", 9);
                propertyBuilder.id(7, 8453606494001443318L);

        entityBuilder.entityDone();
    }

    /**
     * Entity 3. Property ids 7 to 10 are not used, and lastPropertyId 14 matches syncState's pair.
     */
    public static void buildEntityLTDiscuss(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTDiscuss");
        entityBuilder.id(3, 7222777497444538871L);
        entityBuilder.lastPropertyId(14, 1430515081231373271L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 3895096785901427942L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("discussId", 9);
                propertyBuilder.id(2, 8439273830904921021L);

        propertyBuilder = entityBuilder.property("name", 9);
                propertyBuilder.id(3, 2085764549497228565L);

        propertyBuilder = entityBuilder.property("creator", 9);
                propertyBuilder.id(4, 2253032443660648830L);

        propertyBuilder = entityBuilder.property("time", 6);
                propertyBuilder.id(5, 2230077760529312328L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("version", 5);
                propertyBuilder.id(6, 4619434902901235012L);
                propertyBuilder.flags(4);

        // afp, fp and np also appear in LTDiscussUser under different id pairs, since each entity
        // numbers its own properties.
        propertyBuilder = entityBuilder.property("afp", 9);
                propertyBuilder.id(11, 4501701982482340846L);

        propertyBuilder = entityBuilder.property("fp", 9);
                propertyBuilder.id(12, 1015686337755738158L);

        propertyBuilder = entityBuilder.property("np", 9);
                propertyBuilder.id(13, 3709258261650605734L);

        propertyBuilder = entityBuilder.property("syncState", 5);
                propertyBuilder.id(14, 1430515081231373271L);
                propertyBuilder.flags(4);

        // Relation 2 is named userEntities. Its last two arguments, 4 and 3527968720116383284, are
        // LTDiscussUser's entity id pair, so the target is given by id rather than by name. Its
        // relation id stays at or below the lastRelationId of 3 set in getModel.
        entityBuilder.relation("userEntities", 2, 7851396515894415451L, 4, 3527968720116383284L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 4, the target of LTDiscuss's userEntities relation. Property ids 1 to 10 are all
     * used, although discussEntityId is declared last while holding id 4.
     */
    public static void buildEntityLTDiscussUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTDiscussUser");
        entityBuilder.id(4, 3527968720116383284L);
        entityBuilder.lastPropertyId(10, 2918365230949353977L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 6772440509416725530L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("uid", 9);
                propertyBuilder.id(2, 903696134154857381L);

        propertyBuilder = entityBuilder.property("name", 9);
                propertyBuilder.id(3, 5350935480873108400L);

        propertyBuilder = entityBuilder.property("nickName", 9);
                propertyBuilder.id(5, 62862180047156526L);

        propertyBuilder = entityBuilder.property("afp", 9);
                propertyBuilder.id(6, 1106955364093250452L);

        propertyBuilder = entityBuilder.property("fp", 9);
                propertyBuilder.id(7, 5734981245952816722L);

        propertyBuilder = entityBuilder.property("np", 9);
                propertyBuilder.id(8, 1953814342665532202L);

        propertyBuilder = entityBuilder.property("whoAdd", 9);
                propertyBuilder.id(9, 2863024545724031796L);

        propertyBuilder = entityBuilder.property("johnTime", 6);
                propertyBuilder.id(10, 2918365230949353977L);
                propertyBuilder.flags(4);

        // This four-argument form names the target entity LTDiscuss and the field discussEntity,
        // with type code 11. Each link property in this file uses the same form with flags 1548
        // and its own index id, here index 2.
        propertyBuilder = entityBuilder.property("discussEntityId", "LTDiscuss", "discussEntity", 11);
                propertyBuilder.id(4, 2334868405780288541L);
                propertyBuilder.flags(1548);
                propertyBuilder.indexId(2, 1589913829117685141L);

        entityBuilder.entityDone();
    }

    /**
     * Entity 10, with three properties besides id and one relation. lastPropertyId 4 matches
     * filePort.
     */
    public static void buildEntityLTServerProfile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTServerProfile");
        entityBuilder.id(10, 2897288240309907952L);
        entityBuilder.lastPropertyId(4, 6938123946916538193L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 6970243066824389692L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("webUrl", 9);
                propertyBuilder.id(2, 4138842013956385537L);

        propertyBuilder = entityBuilder.property("fileIp", 9);
                propertyBuilder.id(3, 5001607609107366715L);

        propertyBuilder = entityBuilder.property("filePort", 9);
                propertyBuilder.id(4, 6938123946916538193L);

        // Relation 3 is the pair getModel records as lastRelationId. Its target pair, 9 and
        // 6027705801883624023, is LTLoginAddress's entity id. Changing LTLoginAddress's pair would
        // leave this relation pointing at an id no entity declares.
        entityBuilder.relation("loginAddresses", 3, 1548770181121104755L, 9, 6027705801883624023L);
        entityBuilder.entityDone();
    }

    /**
     * Entity 11, with ids 1 to 4 declared in order.
     */
    public static void buildEntityLTSilenceConfig(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTSilenceConfig");
        entityBuilder.id(11, 4957900147309611141L);
        entityBuilder.lastPropertyId(4, 1123126529323102068L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 8719797361647717129L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("uid", 9);
                propertyBuilder.id(2, 2619778990111581705L);

        propertyBuilder = entityBuilder.property("type", 9);
                propertyBuilder.id(3, 57258134576908675L);

        // key and LTMessage's ts are the only type-9 properties given an index. key uses flags
        // 2080 where ts uses 2048. Its index 6 differs from the other index ids in use: 2, 4, 5
        // and 7.
        propertyBuilder = entityBuilder.property("key", 9);
                propertyBuilder.id(4, 1123126529323102068L);
                propertyBuilder.flags(2080);
                propertyBuilder.indexId(6, 2430438266238460227L);

        entityBuilder.entityDone();
    }

    /**
     * Entity 6 with 34 properties, declared in a sequence that does not follow their ids: subject
     * 21, seq 22 and uuid 36 come right after ts 4. Ids 8, 9, 18, 25 and 26 are not used, and
     * lastPropertyId 39 matches receiptLifecycleEnd.
     */
    public static void buildEntityLTMessage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTMessage");
         entityBuilder.id(6, 5533059501077576204L);
         entityBuilder.lastPropertyId(39, 6374294133781268729L);

        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 152572458722759383L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("content", 9);
                propertyBuilder.id(2, 1098874235935026158L);

        propertyBuilder = entityBuilder.property("summary", 9);
                propertyBuilder.id(3, 2854469684673742143L);

        // Index 5 belongs to this property. It is the only index in LTMessage apart from the
        // attachment link's index 4.
        propertyBuilder = entityBuilder.property("ts", 9);
                propertyBuilder.id(4, 6268817098954808717L);
                propertyBuilder.flags(2048);
                propertyBuilder.indexId(5, 6227662738598964212L);

        propertyBuilder = entityBuilder.property("subject", 9);
                propertyBuilder.id(21, 7460879634640853268L);

        propertyBuilder = entityBuilder.property("seq", 9);
                propertyBuilder.id(22, 8400389324748954446L);

        propertyBuilder = entityBuilder.property("uuid", 9);
                propertyBuilder.id(36, 8767971766664390234L);

        // messageType, direction, state and LTMAttachment's transferState are type-5 properties
        // with flags 2, while every other type-5 property in this file uses flags 4.
        propertyBuilder = entityBuilder.property("messageType", 5);
                propertyBuilder.id(5, 7438937250499315920L);
                propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("chatType", 9);
                propertyBuilder.id(6, 4298091878600775092L);

        propertyBuilder = entityBuilder.property("direction", 5);
                propertyBuilder.id(7, 1450743072492536617L);
                propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("toUid", 9);
                propertyBuilder.id(31, 7839330786699813723L);

        propertyBuilder = entityBuilder.property("toName", 9);
                propertyBuilder.id(32, 1251988227249899653L);

        propertyBuilder = entityBuilder.property("senderName", 9);
                propertyBuilder.id(27, 8692959201174068559L);

        propertyBuilder = entityBuilder.property("time", 6);
                propertyBuilder.id(10, 2782689453156306434L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("read", 1);
                propertyBuilder.id(11, 3223776461296554836L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("unloadCount", 5);
                propertyBuilder.id(12, 4570926923054669431L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("from", 9);
                propertyBuilder.id(13, 107947337675440079L);

        propertyBuilder = entityBuilder.property("fromClient", 9);
                propertyBuilder.id(14, 1126581572836117621L);

        propertyBuilder = entityBuilder.property("extShareUrl", 9);
                propertyBuilder.id(28, 2985913671443501673L);

        propertyBuilder = entityBuilder.property("sessionKey", 9);
                propertyBuilder.id(33, 4475671576205006950L);

        // tsDigital has type code 6 and flags 4, while ts above has type code 9 and carries the
        // index.
        propertyBuilder = entityBuilder.property("tsDigital", 6);
                propertyBuilder.id(34, 7006403092095299361L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("state", 5);
                propertyBuilder.id(29, 8296967868596601953L);
                propertyBuilder.flags(2);

        propertyBuilder = entityBuilder.property("ltmAt", 9);
                propertyBuilder.id(15, 5524360689206944254L);

        propertyBuilder = entityBuilder.property("extra", 9);
                propertyBuilder.id(16, 219821078828190526L);

        propertyBuilder = entityBuilder.property("location", 9);
                propertyBuilder.id(35, 1843182539355986842L);

        propertyBuilder = entityBuilder.property("fireMsg", 1);
                propertyBuilder.id(17, 5251170067306762651L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("destroy", 1);
                propertyBuilder.id(23, 966902468341494974L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("sendFireAck", 1);
                propertyBuilder.id(19, 408689338220271048L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("autoReply", 1);
                propertyBuilder.id(24, 9079318291942880269L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("extShare", 1);
                propertyBuilder.id(30, 3864316540394171929L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("receipt", 1);
                propertyBuilder.id(37, 8828990279805669203L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("receiptQuery", 1);
                propertyBuilder.id(38, 3614228575056743332L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("receiptLifecycleEnd", 1);
                propertyBuilder.id(39, 6374294133781268729L);
                propertyBuilder.flags(4);

        // Link to LTMAttachment through the field attachment, stored as property 20 with index 4.
        // It is declared last even though 39 is the entity's highest id.
        propertyBuilder = entityBuilder.property("attachmentId", "LTMAttachment", "attachment", 11);
                propertyBuilder.id(20, 2054095065822535129L);
                propertyBuilder.flags(1548);
                propertyBuilder.indexId(4, 1787074732011041612L);

        entityBuilder.entityDone();
    }

    /**
     * Entity 12, the highest entity id and the pair getModel records as lastEntityId. Property ids
     * 1 to 6 are all used but declared in the sequence 1, 2, 5, 6, 3, 4.
     */
    public static void buildEntityLTReceiptUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTReceiptUser");
        entityBuilder.id(12, 8838577403999724104L);
        entityBuilder.lastPropertyId(6, 4993548570801554356L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 4693878967634360030L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("userId", 9);
                propertyBuilder.id(2, 2414385536853669323L);

        propertyBuilder = entityBuilder.property("imId", 9);
                propertyBuilder.id(5, 6539257936396093239L);

        propertyBuilder = entityBuilder.property("uuid", 9);
                propertyBuilder.id(6, 4993548570801554356L);

        propertyBuilder = entityBuilder.property("read", 1);
                propertyBuilder.id(3, 5085779835177758475L);
                propertyBuilder.flags(4);

        // Links each LTReceiptUser row to an LTMessage through the field message. Its index 7 is
        // the pair getModel records as lastIndexId, so it is the highest index id in the model.
        propertyBuilder = entityBuilder.property("messageId", "LTMessage", "message", 11);
                propertyBuilder.id(4, 525444187848291312L);
                propertyBuilder.flags(1548);
                propertyBuilder.indexId(7, 6747166703118500203L);

        entityBuilder.entityDone();
    }

    /**
     * Entity 8 with four consecutively numbered properties and no links. lastPropertyId 4 matches
     * type.
     */
    public static void buildEntityLTNameEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTNameEntity");
        entityBuilder.id(8, 1301767347809161684L);
        entityBuilder.lastPropertyId(4, 8383051871211143335L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 1442101897992959265L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("uid", 9);
                propertyBuilder.id(2, 1951701118966111117L);

        propertyBuilder = entityBuilder.property("name", 9);
                propertyBuilder.id(3, 7588965812900910755L);

        propertyBuilder = entityBuilder.property("type", 9);
                propertyBuilder.id(4, 8383051871211143335L);

        entityBuilder.entityDone();
    }

    /**
     * Entity 5, the target named by LTMessage's attachment link. Property id 11 is not used.
     * picWidth 12 and picHeight 13 are declared before transSize 8, so lastPropertyId 13 follows
     * picHeight and not the last declaration.
     */
    public static void buildEntityLTMAttachment(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTMAttachment");
        entityBuilder.id(5, 8003239582914000917L);
        entityBuilder.lastPropertyId(13, 4005793539861723903L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 6870178816885950179L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("guid", 9);
                propertyBuilder.id(2, 6505364739037919859L);

        propertyBuilder = entityBuilder.property("format", 9);
                propertyBuilder.id(3, 328520266412274302L);

        propertyBuilder = entityBuilder.property("name", 9);
                propertyBuilder.id(4, 5160549720839857779L);

        propertyBuilder = entityBuilder.property("savePath", 9);
                propertyBuilder.id(5, 1286648501151726316L);

        propertyBuilder = entityBuilder.property("size", 6);
                propertyBuilder.id(6, 8756118388323217842L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("duration", 5);
                propertyBuilder.id(7, 5134342887364297234L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("picWidth", 5);
                propertyBuilder.id(12, 7385379334479637940L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("picHeight", 5);
                propertyBuilder.id(13, 4005793539861723903L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("transSize", 6);
                propertyBuilder.id(8, 925505793328990767L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("percent", 5);
                propertyBuilder.id(9, 4595890788114678603L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("transferState", 5);
                propertyBuilder.id(10, 7670326305476421206L);
                propertyBuilder.flags(2);

        entityBuilder.entityDone();
    }

    /**
     * Entity 9, whose id pair is repeated as the target of LTServerProfile's loginAddresses
     * relation. It declares no links of its own, and lastPropertyId 4 matches main.
     */
    public static void buildEntityLTLoginAddress(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LTLoginAddress");
        entityBuilder.id(9, 6027705801883624023L);
        entityBuilder.lastPropertyId(4, 1862999723812844155L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", 6);
                propertyBuilder.id(1, 1439991002073778901L);
                propertyBuilder.flags(1);

        propertyBuilder = entityBuilder.property("ip", 9);
                propertyBuilder.id(2, 1522579952244281274L);

        propertyBuilder = entityBuilder.property("port", 5);
                propertyBuilder.id(3, 6178242721165758482L);
                propertyBuilder.flags(4);

        propertyBuilder = entityBuilder.property("main", 1);
                propertyBuilder.id(4, 1862999723812844155L);
                propertyBuilder.flags(4);

        entityBuilder.entityDone();
    }
}
