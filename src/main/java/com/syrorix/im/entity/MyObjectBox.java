package com.syrorix.im.entity;

import unnamed.t53;
import unnamed.x53;

/**
 * Describes ten stored entity types as (number, long) pairs and passes the encoded result to t53.
 * The numbers are not positions: they have gaps and appear out of order, so existing pairs keep
 * their values and are never renumbered.
 */
public class MyObjectBox {

    /**
     * Registers the entity instances in the same sequence that getModel builds the entities, from
     * LTConversation to LTLoginAddress.
     */
    public static t53 builder() {
        // getModel runs again on every call, so each builder gets its own newly built byte array.
        t53 builder = new t53(getModel());
        builder.e(com.syrorix.im.entity.LTConversation_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTDiscussUser_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTServerProfile_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTSilenceConfig_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTMessage_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTDiscuss_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTReceiptUser_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTNameEntity_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTMAttachment_.__INSTANCE);
        builder.e(com.syrorix.im.entity.LTLoginAddress_.__INSTANCE);
        return builder;
    }

    /**
     * Each entity method below writes into the same x53, so all of them run after it is created
     * and before a() is called.
     */
    public static byte[] getModel() {
        x53 modelBuilder = new x53();
        // These three pairs repeat the highest pairs used below. (12, 8838577403999724104) is
        // LTReceiptUser's own pair, which has the highest entity number.
        modelBuilder.d(12, 8838577403999724104L);
        // Same pair as the one given to e on LTReceiptUser.messageId. The other e pairs below use
        // 2, 4, 5 and 6.
        modelBuilder.e(7, 6747166703118500203L);
        // Same pair as the loginAddresses relation of LTServerProfile. LTDiscuss.userEntities uses
        // 2.
        modelBuilder.f(3, 1548770181121104755L);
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
        return modelBuilder.a();
    }

    public static void buildEntityLTConversation(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTConversation");
        // The first pair belongs to this entity, and other entities refer to it by that pair. The
        // second pair repeats the highest-numbered property, here "extra" (7,
        // 8453606494001443318).
        entityBuilder.e(7, 6193618583527271591L);
        entityBuilder.f(7, 8453606494001443318L);
        entityBuilder.d(1);
        // Every entity starts with "id", using number 1, type 6 and flag 1.
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 8900987946531461704L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("name", 9);
                propertyBuilder.d(2, 4059534272735000436L);

        propertyBuilder = entityBuilder.g("uid", 9);
                propertyBuilder.d(3, 1101125093013207713L);

        propertyBuilder = entityBuilder.g("type", 9);
                propertyBuilder.d(4, 9000045661298329857L);

        // Number 5 is skipped here. The following numbers keep their values rather than closing
        // the gap.
        propertyBuilder = entityBuilder.g("top", 1);
                propertyBuilder.d(6, 3737970433546138363L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("extra", 9);
                propertyBuilder.d(7, 8453606494001443318L);

        entityBuilder.c();
    }

    public static void buildEntityLTDiscuss(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTDiscuss");
        entityBuilder.e(3, 7222777497444538871L);
        entityBuilder.f(14, 1430515081231373271L);
        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 3895096785901427942L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("discussId", 9);
                propertyBuilder.d(2, 8439273830904921021L);

        propertyBuilder = entityBuilder.g("name", 9);
                propertyBuilder.d(3, 2085764549497228565L);

        propertyBuilder = entityBuilder.g("creator", 9);
                propertyBuilder.d(4, 2253032443660648830L);

        propertyBuilder = entityBuilder.g("time", 6);
                propertyBuilder.d(5, 2230077760529312328L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("version", 5);
                propertyBuilder.d(6, 4619434902901235012L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("afp", 9);
                propertyBuilder.d(11, 4501701982482340846L);

        propertyBuilder = entityBuilder.g("fp", 9);
                propertyBuilder.d(12, 1015686337755738158L);

        propertyBuilder = entityBuilder.g("np", 9);
                propertyBuilder.d(13, 3709258261650605734L);

        propertyBuilder = entityBuilder.g("syncState", 5);
                propertyBuilder.d(14, 1430515081231373271L);
                propertyBuilder.c(4);

        // The trailing pair (4, 3527968720116383284) is LTDiscussUser's entity pair, which ties
        // this relation to that entity.
        entityBuilder.j("userEntities", 2, 7851396515894415451L, 4, 3527968720116383284L);
        entityBuilder.c();
    }

    public static void buildEntityLTDiscussUser(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTDiscussUser");
        entityBuilder.e(4, 3527968720116383284L);
        entityBuilder.f(10, 2918365230949353977L);
        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 6772440509416725530L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("uid", 9);
                propertyBuilder.d(2, 903696134154857381L);

        propertyBuilder = entityBuilder.g("name", 9);
                propertyBuilder.d(3, 5350935480873108400L);

        propertyBuilder = entityBuilder.g("nickName", 9);
                propertyBuilder.d(5, 62862180047156526L);

        propertyBuilder = entityBuilder.g("afp", 9);
                propertyBuilder.d(6, 1106955364093250452L);

        propertyBuilder = entityBuilder.g("fp", 9);
                propertyBuilder.d(7, 5734981245952816722L);

        propertyBuilder = entityBuilder.g("np", 9);
                propertyBuilder.d(8, 1953814342665532202L);

        propertyBuilder = entityBuilder.g("whoAdd", 9);
                propertyBuilder.d(9, 2863024545724031796L);

        propertyBuilder = entityBuilder.g("johnTime", 6);
                propertyBuilder.d(10, 2918365230949353977L);
                propertyBuilder.c(4);

        // "LTDiscuss" is the name passed to c in buildEntityLTDiscuss, and the two strings stay
        // identical. Number 4 falls between 3 and 5 even though this property is declared last.
        propertyBuilder = entityBuilder.i("discussEntityId", "LTDiscuss", "discussEntity", 11);
                propertyBuilder.d(4, 2334868405780288541L);
                propertyBuilder.c(1548);
                propertyBuilder.e(2, 1589913829117685141L);

        entityBuilder.c();
    }

    public static void buildEntityLTServerProfile(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTServerProfile");
        entityBuilder.e(10, 2897288240309907952L);
        entityBuilder.f(4, 6938123946916538193L);
        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 6970243066824389692L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("webUrl", 9);
                propertyBuilder.d(2, 4138842013956385537L);

        propertyBuilder = entityBuilder.g("fileIp", 9);
                propertyBuilder.d(3, 5001607609107366715L);

        propertyBuilder = entityBuilder.g("filePort", 9);
                propertyBuilder.d(4, 6938123946916538193L);

        // The trailing pair (9, 6027705801883624023) is LTLoginAddress's entity pair. (3,
        // 1548770181121104755) is the relation pair that getModel repeats.
        entityBuilder.j("loginAddresses", 3, 1548770181121104755L, 9, 6027705801883624023L);
        entityBuilder.c();
    }

    public static void buildEntityLTSilenceConfig(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTSilenceConfig");
        entityBuilder.e(11, 4957900147309611141L);
        entityBuilder.f(4, 1123126529323102068L);
        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 8719797361647717129L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("uid", 9);
                propertyBuilder.d(2, 2619778990111581705L);

        propertyBuilder = entityBuilder.g("type", 9);
                propertyBuilder.d(3, 57258134576908675L);

        propertyBuilder = entityBuilder.g("key", 9);
                propertyBuilder.d(4, 1123126529323102068L);
                // Unlike the other string properties, "key" gets flag 2080 and an extra e pair (6,
                // 2430438266238460227).
                propertyBuilder.c(2080);
                propertyBuilder.e(6, 2430438266238460227L);

        entityBuilder.c();
    }

    public static void buildEntityLTMessage(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTMessage");
         entityBuilder.e(6, 5533059501077576204L);
         // 39 matches receiptLifecycleEnd, the highest property number. Properties are declared as
         // 1, 2, 3, 4, 21, 22, 36, 5 and so on, so declaration order and numbers are independent.
         entityBuilder.f(39, 6374294133781268729L);

        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 152572458722759383L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("content", 9);
                propertyBuilder.d(2, 1098874235935026158L);

        propertyBuilder = entityBuilder.g("summary", 9);
                propertyBuilder.d(3, 2854469684673742143L);

        propertyBuilder = entityBuilder.g("ts", 9);
                propertyBuilder.d(4, 6268817098954808717L);
                propertyBuilder.c(2048);
                propertyBuilder.e(5, 6227662738598964212L);

        // The number jumps from 4 to 21 here. Each property keeps its own number wherever it is
        // declared.
        propertyBuilder = entityBuilder.g("subject", 9);
                propertyBuilder.d(21, 7460879634640853268L);

        propertyBuilder = entityBuilder.g("seq", 9);
                propertyBuilder.d(22, 8400389324748954446L);

        propertyBuilder = entityBuilder.g("uuid", 9);
                propertyBuilder.d(36, 8767971766664390234L);

        propertyBuilder = entityBuilder.g("messageType", 5);
                propertyBuilder.d(5, 7438937250499315920L);
                propertyBuilder.c(2);

        propertyBuilder = entityBuilder.g("chatType", 9);
                propertyBuilder.d(6, 4298091878600775092L);

        propertyBuilder = entityBuilder.g("direction", 5);
                propertyBuilder.d(7, 1450743072492536617L);
                propertyBuilder.c(2);

        propertyBuilder = entityBuilder.g("toUid", 9);
                propertyBuilder.d(31, 7839330786699813723L);

        propertyBuilder = entityBuilder.g("toName", 9);
                propertyBuilder.d(32, 1251988227249899653L);

        propertyBuilder = entityBuilder.g("senderName", 9);
                propertyBuilder.d(27, 8692959201174068559L);

        propertyBuilder = entityBuilder.g("time", 6);
                propertyBuilder.d(10, 2782689453156306434L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("read", 1);
                propertyBuilder.d(11, 3223776461296554836L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("unloadCount", 5);
                propertyBuilder.d(12, 4570926923054669431L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("from", 9);
                propertyBuilder.d(13, 107947337675440079L);

        propertyBuilder = entityBuilder.g("fromClient", 9);
                propertyBuilder.d(14, 1126581572836117621L);

        propertyBuilder = entityBuilder.g("extShareUrl", 9);
                propertyBuilder.d(28, 2985913671443501673L);

        propertyBuilder = entityBuilder.g("sessionKey", 9);
                propertyBuilder.d(33, 4475671576205006950L);

        propertyBuilder = entityBuilder.g("tsDigital", 6);
                propertyBuilder.d(34, 7006403092095299361L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("state", 5);
                propertyBuilder.d(29, 8296967868596601953L);
                propertyBuilder.c(2);

        propertyBuilder = entityBuilder.g("ltmAt", 9);
                propertyBuilder.d(15, 5524360689206944254L);

        propertyBuilder = entityBuilder.g("extra", 9);
                propertyBuilder.d(16, 219821078828190526L);

        propertyBuilder = entityBuilder.g("location", 9);
                propertyBuilder.d(35, 1843182539355986842L);

        propertyBuilder = entityBuilder.g("fireMsg", 1);
                propertyBuilder.d(17, 5251170067306762651L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("destroy", 1);
                propertyBuilder.d(23, 966902468341494974L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("sendFireAck", 1);
                propertyBuilder.d(19, 408689338220271048L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("autoReply", 1);
                propertyBuilder.d(24, 9079318291942880269L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("extShare", 1);
                propertyBuilder.d(30, 3864316540394171929L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("receipt", 1);
                propertyBuilder.d(37, 8828990279805669203L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("receiptQuery", 1);
                propertyBuilder.d(38, 3614228575056743332L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("receiptLifecycleEnd", 1);
                propertyBuilder.d(39, 6374294133781268729L);
                propertyBuilder.c(4);

        // The target is LTMAttachment, named as in buildEntityLTMAttachment. Its e pair (4,
        // 1787074732011041612) is one of those below the highest pair repeated in getModel.
        propertyBuilder = entityBuilder.i("attachmentId", "LTMAttachment", "attachment", 11);
                propertyBuilder.d(20, 2054095065822535129L);
                propertyBuilder.c(1548);
                propertyBuilder.e(4, 1787074732011041612L);

        entityBuilder.c();
    }

    public static void buildEntityLTReceiptUser(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTReceiptUser");
        // This entity has the highest entity number, 12, which is why getModel's first pair
        // repeats (12, 8838577403999724104).
        entityBuilder.e(12, 8838577403999724104L);
        entityBuilder.f(6, 4993548570801554356L);
        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 4693878967634360030L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("userId", 9);
                propertyBuilder.d(2, 2414385536853669323L);

        propertyBuilder = entityBuilder.g("imId", 9);
                propertyBuilder.d(5, 6539257936396093239L);

        propertyBuilder = entityBuilder.g("uuid", 9);
                propertyBuilder.d(6, 4993548570801554356L);

        propertyBuilder = entityBuilder.g("read", 1);
                propertyBuilder.d(3, 5085779835177758475L);
                propertyBuilder.c(4);

        // "LTMessage" is the name passed to c in buildEntityLTMessage. The e pair (7,
        // 6747166703118500203) is the one getModel repeats as its highest.
        propertyBuilder = entityBuilder.i("messageId", "LTMessage", "message", 11);
                propertyBuilder.d(4, 525444187848291312L);
                propertyBuilder.c(1548);
                propertyBuilder.e(7, 6747166703118500203L);

        entityBuilder.c();
    }

    public static void buildEntityLTNameEntity(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTNameEntity");
        entityBuilder.e(8, 1301767347809161684L);
        entityBuilder.f(4, 8383051871211143335L);
        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 1442101897992959265L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("uid", 9);
                propertyBuilder.d(2, 1951701118966111117L);

        propertyBuilder = entityBuilder.g("name", 9);
                propertyBuilder.d(3, 7588965812900910755L);

        propertyBuilder = entityBuilder.g("type", 9);
                propertyBuilder.d(4, 8383051871211143335L);

        entityBuilder.c();
    }

    public static void buildEntityLTMAttachment(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTMAttachment");
        entityBuilder.e(5, 8003239582914000917L);
        entityBuilder.f(13, 4005793539861723903L);
        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 6870178816885950179L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("guid", 9);
                propertyBuilder.d(2, 6505364739037919859L);

        propertyBuilder = entityBuilder.g("format", 9);
                propertyBuilder.d(3, 328520266412274302L);

        propertyBuilder = entityBuilder.g("name", 9);
                propertyBuilder.d(4, 5160549720839857779L);

        propertyBuilder = entityBuilder.g("savePath", 9);
                propertyBuilder.d(5, 1286648501151726316L);

        propertyBuilder = entityBuilder.g("size", 6);
                propertyBuilder.d(6, 8756118388323217842L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("duration", 5);
                propertyBuilder.d(7, 5134342887364297234L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("picWidth", 5);
                propertyBuilder.d(12, 7385379334479637940L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("picHeight", 5);
                propertyBuilder.d(13, 4005793539861723903L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("transSize", 6);
                propertyBuilder.d(8, 925505793328990767L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("percent", 5);
                propertyBuilder.d(9, 4595890788114678603L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("transferState", 5);
                propertyBuilder.d(10, 7670326305476421206L);
                propertyBuilder.c(2);

        entityBuilder.c();
    }

    public static void buildEntityLTLoginAddress(x53 modelBuilder) {
        x53.a entityBuilder = modelBuilder.c("LTLoginAddress");
        // (9, 6027705801883624023) is also passed as the trailing pair of the loginAddresses
        // relation in LTServerProfile, so the two stay equal.
        entityBuilder.e(9, 6027705801883624023L);
        entityBuilder.f(4, 1862999723812844155L);
        entityBuilder.d(1);
        x53.b propertyBuilder = entityBuilder.g("id", 6);
                propertyBuilder.d(1, 1439991002073778901L);
                propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("ip", 9);
                propertyBuilder.d(2, 1522579952244281274L);

        propertyBuilder = entityBuilder.g("port", 5);
                propertyBuilder.d(3, 6178242721165758482L);
                propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("main", 1);
                propertyBuilder.d(4, 1862999723812844155L);
                propertyBuilder.c(4);

        entityBuilder.c();
    }
}
