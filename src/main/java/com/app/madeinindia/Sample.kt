package com.app.madeinindia

// GS1 barcode prefix ranges with the country they were issued to and its flag code
val globalData = "[" +
        "{\"range\":\"001-019\",\"country\":\"USA\",\"flag\":\"us\"}," +
        "{\"range\":\"020-029\",\"country\":\"Restricted code within region\"}," +
        "{\"range\":\"030-039\",\"country\":\"USA\",\"flag\":\"us\"}," +
        "{\"range\":\"040-049\",\"country\":\"Restricted code within company\"}," +
        "{\"range\":\"050-139\",\"country\":\"USA\",\"flag\":\"us\"}," +
        "{\"range\":\"200-299\",\"country\":\"Restricted code within region\"}," +
        "{\"range\":\"300-379\",\"country\":\"France\",\"flag\":\"fr\"}," +
        "{\"range\":\"380\",\"country\":\"Bulgaria\",\"flag\":\"bg\"}," +
        "{\"range\":\"383\",\"country\":\"Slovenija\",\"flag\":\"si\"}," +
        "{\"range\":\"385\",\"country\":\"Croatia\",\"flag\":\"hr\"}," +
        "{\"range\":\"387\",\"country\":\"Bosnia & Herzegovina\",\"flag\":\"ba\"}," +
        "{\"range\":\"389\",\"country\":\"Montenegro\",\"flag\":\"me\"}," +
        "{\"range\":\"390\",\"country\":\"Kosovo\",\"flag\":\"xk\"}," +
        "{\"range\":\"400-440\",\"country\":\"Germany\",\"flag\":\"de\"}," +
        "{\"range\":\"450-459\",\"country\":\"Japan\",\"flag\":\"jp\"}," +
        "{\"range\":\"460-469\",\"country\":\"Russia\",\"flag\":\"ru\"}," +
        "{\"range\":\"470\",\"country\":\"Kyrgyzstan\",\"flag\":\"kg\"}," +
        "{\"range\":\"471\",\"country\":\"Taiwan\",\"flag\":\"tw\"}," +
        "{\"range\":\"474\",\"country\":\"Estonia\",\"flag\":\"ee\"}," +
        "{\"range\":\"475\",\"country\":\"Latvia\",\"flag\":\"lv\"}," +
        "{\"range\":\"476\",\"country\":\"Azerbaijan\",\"flag\":\"az\"}," +
        "{\"range\":\"477\",\"country\":\"Lithuania\",\"flag\":\"lt\"}," +
        "{\"range\":\"478\",\"country\":\"Uzbekistan\",\"flag\":\"uz\"}," +
        "{\"range\":\"479\",\"country\":\"Sri Lanka\",\"flag\":\"lk\"}," +
        "{\"range\":\"480\",\"country\":\"Philippines\",\"flag\":\"ph\"}," +
        "{\"range\":\"481\",\"country\":\"Belarus\",\"flag\":\"by\"}," +
        "{\"range\":\"482\",\"country\":\"Ukraine\",\"flag\":\"ua\"}," +
        "{\"range\":\"483\",\"country\":\"Turkmenistan\",\"flag\":\"tm\"}," +
        "{\"range\":\"484\",\"country\":\"Moldova\",\"flag\":\"md\"}," +
        "{\"range\":\"485\",\"country\":\"Armenia\",\"flag\":\"am\"}," +
        "{\"range\":\"486\",\"country\":\"Georgia\",\"flag\":\"ge\"}," +
        "{\"range\":\"487\",\"country\":\"Kazakstan\",\"flag\":\"kz\"}," +
        "{\"range\":\"488\",\"country\":\"Tajikistan\",\"flag\":\"tj\"}," +
        "{\"range\":\"489\",\"country\":\"Hong Kong\",\"flag\":\"hk\"}," +
        "{\"range\":\"490-499\",\"country\":\"Japan\",\"flag\":\"jp\"}," +
        "{\"range\":\"500-509\",\"country\":\"United Kingdom\",\"flag\":\"gb\"}," +
        "{\"range\":\"520-521\",\"country\":\"Greece\",\"flag\":\"gr\"}," +
        "{\"range\":\"528\",\"country\":\"Lebanon\",\"flag\":\"lb\"}," +
        "{\"range\":\"529\",\"country\":\"Cyprus\",\"flag\":\"cy\"}," +
        "{\"range\":\"530\",\"country\":\"Albania\",\"flag\":\"al\"}," +
        "{\"range\":\"531\",\"country\":\"Macedonia\",\"flag\":\"mk\"}," +
        "{\"range\":\"535\",\"country\":\"Malta\",\"flag\":\"mt\"}," +
        "{\"range\":\"539\",\"country\":\"Ireland\",\"flag\":\"ie\"}," +
        "{\"range\":\"540-549\",\"country\":\"Belgium & Luxembourg\",\"flag\":\"be\"}," +
        "{\"range\":\"560\",\"country\":\"Portugal\",\"flag\":\"pt\"}," +
        "{\"range\":\"569\",\"country\":\"Iceland\",\"flag\":\"is\"}," +
        "{\"range\":\"570-579\",\"country\":\"Denmark\",\"flag\":\"dk\"}," +
        "{\"range\":\"590\",\"country\":\"Poland\",\"flag\":\"pl\"}," +
        "{\"range\":\"594\",\"country\":\"Romania\",\"flag\":\"ro\"}," +
        "{\"range\":\"599\",\"country\":\"Hungary\",\"flag\":\"hu\"}," +
        "{\"range\":\"600-601\",\"country\":\"South Africa\",\"flag\":\"za\"}," +
        "{\"range\":\"603\",\"country\":\"Ghana\",\"flag\":\"gh\"}," +
        "{\"range\":\"604\",\"country\":\"Senegal\",\"flag\":\"sn\"}," +
        "{\"range\":\"608\",\"country\":\"Bahrain\",\"flag\":\"bh\"}," +
        "{\"range\":\"609\",\"country\":\"Mauritius\",\"flag\":\"mu\"}," +
        "{\"range\":\"611\",\"country\":\"Marocco\",\"flag\":\"ma\"}," +
        "{\"range\":\"613\",\"country\":\"Algeria\",\"flag\":\"dz\"}," +
        "{\"range\":\"615\",\"country\":\"Nigeria\",\"flag\":\"ng\"}," +
        "{\"range\":\"616\",\"country\":\"Kenya\",\"flag\":\"ke\"}," +
        "{\"range\":\"617\",\"country\":\"Cameroon\",\"flag\":\"cm\"}," +
        "{\"range\":\"618\",\"country\":\"C\u00f4te d\u2019Ivoire\",\"flag\":\"ci\"}," +
        "{\"range\":\"619\",\"country\":\"Tunisia\",\"flag\":\"tn\"}," +
        "{\"range\":\"620\",\"country\":\"Tanzania\",\"flag\":\"tz\"}," +
        "{\"range\":\"621\",\"country\":\"Syria\",\"flag\":\"sy\"}," +
        "{\"range\":\"622\",\"country\":\"Egypt\",\"flag\":\"eg\"}," +
        "{\"range\":\"623\",\"country\":\"Brunei\",\"flag\":\"bn\"}," +
        "{\"range\":\"624\",\"country\":\"Libya\",\"flag\":\"ly\"}," +
        "{\"range\":\"625\",\"country\":\"Jordan\",\"flag\":\"jo\"}," +
        "{\"range\":\"626\",\"country\":\"Iran\",\"flag\":\"ir\"}," +
        "{\"range\":\"627\",\"country\":\"Kuwait\",\"flag\":\"kw\"}," +
        "{\"range\":\"628\",\"country\":\"Saudi-Arabia\",\"flag\":\"sa\"}," +
        "{\"range\":\"629\",\"country\":\"United Arab Emirates\",\"flag\":\"ae\"}," +
        "{\"range\":\"640-649\",\"country\":\"Finland\",\"flag\":\"fi\"}," +
        "{\"range\":\"690-699\",\"country\":\"China\",\"flag\":\"cn\"}," +
        "{\"range\":\"700-709\",\"country\":\"Norway\",\"flag\":\"no\"}," +
        "{\"range\":\"729\",\"country\":\"Israel\",\"flag\":\"il\"}," +
        "{\"range\":\"730-739\",\"country\":\"Sweden\",\"flag\":\"se\"}," +
        "{\"range\":\"740\",\"country\":\"Guatemala\",\"flag\":\"gt\"}," +
        "{\"range\":\"741\",\"country\":\"El Salvador\",\"flag\":\"sv\"}," +
        "{\"range\":\"742\",\"country\":\"Honduras\",\"flag\":\"hn\"}," +
        "{\"range\":\"743\",\"country\":\"Nicaragua\",\"flag\":\"ni\"}," +
        "{\"range\":\"744\",\"country\":\"Costa Rica\",\"flag\":\"cr\"}," +
        "{\"range\":\"745\",\"country\":\"Panama\",\"flag\":\"pa\"}," +
        "{\"range\":\"746\",\"country\":\"Republica Dominicana\",\"flag\":\"dos\"}," +
        "{\"range\":\"750\",\"country\":\"Mexico\",\"flag\":\"mx\"}," +
        "{\"range\":\"754-755\",\"country\":\"Canada\",\"flag\":\"ca\"}," +
        "{\"range\":\"759\",\"country\":\"Venezuela\",\"flag\":\"ve\"}," +
        "{\"range\":\"760-769\",\"country\":\"Switzerland & Liechtenstein\",\"flag\":\"ch\"}," +
        "{\"range\":\"770-771\",\"country\":\"Colombia\",\"flag\":\"co\"}," +
        "{\"range\":\"773\",\"country\":\"Uruguay\",\"flag\":\"uy\"}," +
        "{\"range\":\"775\",\"country\":\"Peru\"}," +
        "{\"range\":\"777\",\"country\":\"Bolivia\"}," +
        "{\"range\":\"778-779\",\"country\":\"Argentina\",\"flag\":\"ar\"}," +
        "{\"range\":\"780\",\"country\":\"Chile\",\"flag\":\"cl\"}," +
        "{\"range\":\"784\",\"country\":\"Paraguay\",\"flag\":\"py\"}," +
        "{\"range\":\"786\",\"country\":\"Ecuador\",\"flag\":\"ec\"}," +
        "{\"range\":\"789-790\",\"country\":\"Brazil\",\"flag\":\"br\"}," +
        "{\"range\":\"800-839\",\"country\":\"Italy\",\"flag\":\"it\"}," +
        "{\"range\":\"840-849\",\"country\":\"Spain\",\"flag\":\"es\"}," +
        "{\"range\":\"850\",\"country\":\"Cuba\",\"flag\":\"cu\"}," +
        "{\"range\":\"858\",\"country\":\"Slovakia\",\"flag\":\"sk\"}," +
        "{\"range\":\"859\",\"country\":\"Czech Republic\",\"flag\":\"cz\"}," +
        "{\"range\":\"860\",\"country\":\"Serbia\",\"flag\":\"rs\"}," +
        "{\"range\":\"865\",\"country\":\"Mongolia\",\"flag\":\"mn\"}," +
        "{\"range\":\"867\",\"country\":\"North Korea\",\"flag\":\"kp\"}," +
        "{\"range\":\"868-869\",\"country\":\"Turkey\",\"flag\":\"tr\"}," +
        "{\"range\":\"870-879\",\"country\":\"Netherlands\",\"flag\":\"nl\"}," +
        "{\"range\":\"880\",\"country\":\"South Korea\",\"flag\":\"kr\"}," +
        "{\"range\":\"885\",\"country\":\"Thailand\",\"flag\":\"th\"}," +
        "{\"range\":\"883\",\"country\":\"Myanmar\",\"flag\":\"mm\"}," +
        "{\"range\":\"884\",\"country\":\"Cambodia\",\"flag\":\"kh\"}," +
        "{\"range\":\"888\",\"country\":\"Singapore\",\"flag\":\"sg\"}," +
        "{\"range\":\"890\",\"country\":\"India\",\"flag\":\"in\"}," +
        "{\"range\":\"893\",\"country\":\"Vietnam\",\"flag\":\"vn\"}," +
        "{\"range\":\"896\",\"country\":\"Pakistan\",\"flag\":\"pk\"}," +
        "{\"range\":\"899\",\"country\":\"Indonesia\",\"flag\":\"id\"}," +
        "{\"range\":\"900-919\",\"country\":\"Austria\",\"flag\":\"at\"}," +
        "{\"range\":\"930-939\",\"country\":\"Australia\",\"flag\":\"au\"}," +
        "{\"range\":\"940-949\",\"country\":\"New Zealand\",\"flag\":\"nz\"}," +
        "{\"range\":\"955\",\"country\":\"Malaysia\",\"flag\":\"my\"}," +
        "{\"range\":\"958\",\"country\":\"Macau\",\"flag\":\"mo\"}" +
        "]"
